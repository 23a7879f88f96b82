package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava's Observer under its shrunk name: the subscription arrives as an {@link h4d}.
 */
public interface v3d<T> extends Observer<T> {

    void onSubscribe(h4d d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(h4d.wrap(d));
    }
}
