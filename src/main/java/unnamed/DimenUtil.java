package unnamed;

import android.content.res.Resources;

/**
 * dp and sp to pixels with the system display metrics.
 */
public final class DimenUtil {

    public static int dpToPx(float dp) {
        return Math.round(dpToPxFloat(dp));
    }

    public static float dpToPxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** Same as {@link #dpToPx(float)}. */
    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    /** Same as {@link #dpToPx(float)}. */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /** Same as {@link #dpToPx(float)}. */
    public static int floatDpToPx(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /** The pixels of sp scaled points in the context's display. */
    public static int spToPx(android.content.Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
