/*
 * Implements Clock with the platform's own sources: both time readings come straight from
 * SystemClock, each created handler wraps a real Handler on the given looper, and release has
 * nothing to free.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

/** A {@link Clock} that delegates to Android's {@link SystemClock} and {@link Handler}. */
public class AndroidClock implements Clock {

    @Override
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback) {
        return new SystemHandlerWrapper(new Handler(looper, callback));
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void release() {
    }
}
