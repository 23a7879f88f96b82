package unnamed;

import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DimenRes;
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

    /** Same as {@link #show(CharSequence)}. */
    public static void showToast(CharSequence message) {
        show(message);
    }

    /** A short toast of the message on the given context. */
    public static void showToast(android.content.Context context, CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A short toast of the string resource on the given context. */
    public static void showToast(android.content.Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    /** Same as {@link DensityUtils#dp2px}. */
    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    /** Sets the text size to a dimension resource. */
    public static void setTextSize(TextView view, @DimenRes int dimenRes) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(dimenRes));
    }

    /** The dp value in pixels of the screen. */
    public static int toPx(int dp) {
        return DensityUtils.dpToPx(dp);
    }

    /** Shows the text in place of the container's content (an empty list's placeholder). */
    public static void show(android.view.ViewGroup container, CharSequence text) {
        DensityUtils.showEmptyTip(container, text == null ? "" : text.toString());
    }

    /** Takes the placeholder that {@link #show(android.view.ViewGroup, CharSequence)} put in away. */
    public static void hide(android.view.ViewGroup container) {
        DensityUtils.hideEmptyTip(container);
    }
}
