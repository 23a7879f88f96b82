package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards all events to the downstream observer and, on subscription,
 * replaces the value of the provided AtomicReference with the given handle.
 *
 * @param <T> the value type
 */
public final class SingleObserverWrapper<T> implements MaybeObserver<T> {
    /**
     * Shared handle slot, filled by onSubscribe instead of forwarding the subscription downstream.
     */
    public final AtomicReference<Disposable> disposable;

    public final MaybeObserver<? super T> downstream;

    public SingleObserverWrapper(
            AtomicReference<Disposable> disposable,
            MaybeObserver<? super T> actual) {
        this.disposable = disposable;
        this.downstream = actual;
    }


    @Override
    public void onComplete() {
        downstream.onComplete();
    }



    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace does not dispose a previous handle. If the slot is already disposed, the new
        // handle is disposed instead. The downstream never receives onSubscribe.
        DisposableHelper.replace(disposable, d);
    }


    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }
}
