package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * androidx.transition's TransitionManager under another version's shrunk name; hands on to e00.
 */
public final class ni {

    private ni() {
    }

    /** beginDelayedTransition */
    public static void a(ViewGroup sceneRoot, Transition transition) {
        e00.b(sceneRoot, transition);
    }
}
