package unnamed;

import android.content.res.Resources;

/** The screen's size in pixels, from the system's display metrics. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Same as {@link #getScreenWidth()}. */
    public static int getWidth() {
        return getScreenWidth();
    }

    /** Same as {@link #getScreenHeight()}. */
    public static int getHeight() {
        return getScreenHeight();
    }
}
