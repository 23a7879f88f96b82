package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Toasts, sizes and paddings of the uni pages; hands on to {@link DensityUtils}.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static void showToast(Context context, int resId) {
        DensityUtils.showToast(context, resId);
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    /** The same padding, in pixels, on all four sides. */
    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }
}
