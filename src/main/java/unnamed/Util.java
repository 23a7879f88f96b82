package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

/**
 * Small media helpers (ExoPlayer's Util, which the registry does not serve): the platform's SDK
 * level, a cast to non-null and clamping a value into a range.
 */
public final class Util {

    /** The SDK level of the device the app runs on. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** Returns the value as non-null without a check (the caller knows it is set). */
    public static <T> T nonNull(@Nullable T value) {
        return value;
    }

    /** The value clamped into [min, max]. */
    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
