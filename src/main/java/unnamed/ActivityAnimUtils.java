package unnamed;

import android.app.Activity;

/**
 * The enter and exit animations of a screen opened from the tourist flow: it slides in on enter
 * and out on exit.
 */
public final class ActivityAnimUtils {

    private ActivityAnimUtils() {
    }

    public static void applyEnterAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void applyExitAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
