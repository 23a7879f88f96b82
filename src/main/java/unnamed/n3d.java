package unnamed;

import io.reactivex.MaybeObserver;

/** RxJava's MaybeObserver under its shrunk name. */
public interface n3d<T> extends MaybeObserver<T> {
}
