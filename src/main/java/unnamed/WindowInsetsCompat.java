package unnamed;

import android.view.WindowInsets;

/**
 * androidx's WindowInsetsCompat under its shrunk name: wraps the platform insets. Its Type values
 * are the platform's WindowInsets.Type bits.
 */
public class WindowInsetsCompat {

    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    /** Whether every inset has been consumed. */
    public boolean isConsumed() {
        return insets.isConsumed();
    }

    /** The kinds of window insets, as bit masks. */
    public static final class Type {
        public static int statusBars() {
            return 1;
        }

        public static int navigationBars() {
            return 1 << 1;
        }

        public static int displayCutout() {
            return 1 << 7;
        }
    }
}
