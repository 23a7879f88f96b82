package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * androidx.transition's TransitionManager under its shrunk name.
 */
public final class e00 {

    private e00() {
    }

    /** beginDelayedTransition */
    public static void b(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
