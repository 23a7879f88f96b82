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
}
