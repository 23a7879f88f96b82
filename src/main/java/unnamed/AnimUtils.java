package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * View animations.
 */
public final class AnimUtils {

    private AnimUtils() {
    }

    /** Shows the view and runs the animation on it. */
    public static void startAnimation(View view, Animation animation) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
