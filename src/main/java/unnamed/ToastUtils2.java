package unnamed;

import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts on the application context.
 */
public final class ToastUtils2 {

    public static void show(CharSequence message) {
        if (AppContextHolder.get() == null || message == null) {
            return;
        }
        Toast.makeText(AppContextHolder.get(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        if (AppContextHolder.get() == null) {
            return;
        }
        Toast.makeText(AppContextHolder.get(), resId, Toast.LENGTH_SHORT).show();
    }
}
