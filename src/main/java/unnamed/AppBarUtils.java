package unnamed;

import android.content.Context;

/**
 * Status bar measurements.
 */
public final class AppBarUtils {

    /** The status bar height in pixels, from the system dimension; 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Puts the app bar below the status bar and opens it fully. */
    public static void setup(com.google.android.material.appbar.AppBarLayout appBarLayout) {
        appBarLayout.setPadding(appBarLayout.getPaddingLeft(), getStatusBarHeight(appBarLayout.getContext()),
                appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
        appBarLayout.setExpanded(true, false);
    }
}
