/*
 * An Observable that emits one fixed value and then completes, synchronously inside subscribe;
 * call returns the same value without any subscription.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

/**
 * Represents a constant scalar value.
 *
 * @param <T> the value type
 */
public final class SingleValueObservable<T> extends io.reactivex.Observable<T> implements ResultCallable<T> {

    public final T value;

    public SingleValueObservable(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ObservableScalarXMap.ScalarDisposable<T> sd = new ObservableScalarXMap.ScalarDisposable<T>(observer, value);
        // onSubscribe comes before run, and run delivers the value and completion only if the
        // observer has not disposed in onSubscribe.
        observer.onSubscribe(sd);
        sd.run();
    }

    @Override
    public T call() {
        return value;
    }
}
