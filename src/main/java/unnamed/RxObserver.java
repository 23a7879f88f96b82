package unnamed;

import io.reactivex.Observer;

/**
 * RxJava's {@link Observer} under its shrunk name.
 */
public interface RxObserver<T> extends Observer<T> {
}
