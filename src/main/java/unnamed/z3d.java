package unnamed;

import io.reactivex.SingleObserver;

/** RxJava's SingleObserver under its shrunk name. */
public interface z3d<T> extends SingleObserver<T> {
}
