package unnamed;

import android.app.Activity;

/**
 * The left-right transition of a screen started from another screen; same as
 * {@link ActivityAnimUtils#applyEnterAnim}.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static void applyLeftRightAnimation(Activity activity) {
        ActivityAnimUtils.applyEnterAnim(activity);
    }
}
