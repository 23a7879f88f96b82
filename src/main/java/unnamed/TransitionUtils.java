package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Starts animated layout changes (androidx.transition).
 */
public final class TransitionUtils {

    private TransitionUtils() {
    }

    /** The changes made to the scene's views after this call run through the transition. */
    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
