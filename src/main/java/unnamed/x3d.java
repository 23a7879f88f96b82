package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * RxJava's Single under its shrunk name: {@link #j} is its subscribeActual, given the observer as
 * a {@link z3d}.
 */
public abstract class x3d<T> extends io.reactivex.Single<T> {

    public abstract void j(z3d<? super T> observer);

    @Override
    protected final void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        j(observer instanceof z3d ? (z3d<? super T>) observer : new z3d<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }
        });
    }
}
