package unnamed;

import io.reactivex.Observer;

/**
 * RxJava's AbstractObservableWithUpstream: an operator over the source
 * {@link #a}; {@link #B0} is its subscribeActual, given the observer as a {@link v3d}.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends io.reactivex.Observable<U> {

    public final t3d<T> a;

    public AbstractObservableWithUpstream(t3d<T> source) {
        this.a = source;
    }

    public abstract void B0(v3d<? super U> observer);

    @Override
    protected final void subscribeActual(Observer<? super U> observer) {
        B0(observer instanceof v3d ? (v3d<? super U>) observer : new v3d<U>() {
            @Override
            public void onSubscribe(h4d d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(U value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
