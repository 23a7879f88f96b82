package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * androidx.transition's TransitionListenerAdapter under its shrunk name: d is onTransitionEnd.
 */
public class d00 extends TransitionListenerAdapter {

    /** The transition ended. */
    public void d(@NonNull Transition transition) {
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        d(transition);
    }
}
