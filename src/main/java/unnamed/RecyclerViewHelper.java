package unnamed;

import android.view.View;

/**
 * androidx's ViewCompat under its shrunk name, for the window-insets calls.
 */
public final class RecyclerViewHelper {

    public static void setOnApplyInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }

    /** Lets the view apply these insets itself. */
    public static void setInsets(View view, WindowInsetsCompat insets) {
        view.onApplyWindowInsets(insets.toWindowInsets());
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    /** androidx's OnApplyWindowInsetsListener: the insets as {@link WindowInsetsCompat}. */
    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
    }

    /** The view's own handling of the insets: what it leaves unconsumed. */
    public static WindowInsetsCompat getWindowInsetsCompat(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.onApplyWindowInsets(insets.toWindowInsets()));
    }

    /** Hands the insets to the view and its children. */
    public static WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }

    /** Moves the view up or down by this many pixels (ViewCompat.offsetTopAndBottom). */
    public static void offsetTopAndBottom(View view, int offset) {
        androidx.core.view.ViewCompat.offsetTopAndBottom(view, offset);
    }

    /** Lets the view take part in nested scrolling or not (ViewCompat.setNestedScrollingEnabled). */
    public static void setNestedScrollingEnabled(View view, boolean enabled) {
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(view, enabled);
    }
}
