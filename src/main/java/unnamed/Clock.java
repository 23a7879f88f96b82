package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * The time source and handler maker a player uses (ExoPlayer's Clock, which the registry does not
 * serve); {@link AndroidClock} is the device's.
 */
public interface Clock {
    long uptimeMillis();

    long elapsedRealtime();

    HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);

    void release();
}
