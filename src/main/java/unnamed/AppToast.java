/*
 * Wraps Toast.makeText; the returned toast is not yet shown, so callers must call show() on it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** The app's toasts: Android's Toast. */
public final class AppToast {

    private AppToast() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
