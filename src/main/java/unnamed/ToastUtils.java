package unnamed;

import androidx.annotation.StringRes;

/**
 * Short toasts under the shrunk name; hands on to {@link ToastUtils2}.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** A short toast of the string resource. */
    public static void b(@StringRes int resId) {
        ToastUtils2.show(resId);
    }
}
