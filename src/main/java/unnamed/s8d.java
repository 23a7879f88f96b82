/*
 * A Single that, on each subscription, gives the observer an already disposed Disposable and then
 * the stored value as its success.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

public final class s8d<T> extends Single<T> {

    public final T a;

    public s8d(T value) {
        this.a = value;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(Disposables.disposed());
        observer.onSuccess(a);
    }
}
