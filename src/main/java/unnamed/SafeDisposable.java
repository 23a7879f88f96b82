/*
 * Runs the subclass's onDispose at most once, on the main thread, however many times dispose is
 * called and from whichever threads.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SafeDisposable implements CancelHandle {

    public final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first caller proceed, so concurrent calls cannot run
        // onDispose twice.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Off the main thread the cleanup is posted, so isDisposed already returns true
                // before onDispose has run.
                UiSchedulers.mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    public abstract void onDispose();
}
