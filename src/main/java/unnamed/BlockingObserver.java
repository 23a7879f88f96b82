package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

/**
 * Base of the observers that hold a thread until a value or the end arrives: keeps the value, the
 * error and the upstream; completion releases the waiters.
 *
 * @param <T> the observed type.
 */
public abstract class BlockingObserver<T> extends CountDownLatch implements Observer<T>, Disposable {

    public T value;
    public Throwable error;
    public Disposable upstream;
    public volatile boolean cancelled;

    public BlockingObserver() {
        super(1);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        upstream = d;
        // Disposed before the subscription arrived: the new upstream is stopped at once.
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void dispose() {
        cancelled = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return cancelled;
    }
}
