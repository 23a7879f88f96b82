package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

/**
 * Class which represents the state -> Animator mappings.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateAnimatorController {
    /**
     * The first matching tuple wins, so more specific state specs must be added before general
     * ones.
     */
    public final ArrayList<StateTuple> stateTuples = new ArrayList<>();

    @Nullable
    public StateTuple currentTuple = null;

    // The animator that is currently running
    @Nullable
    public ValueAnimator runningAnimator = null;

    public void addTuple(int[] specs, ValueAnimator animator) {
        StateTuple tuple = new StateTuple(specs, animator);
        // A shared listener clears runningAnimator when that animator ends.
        animator.addListener(animatorListener);
        stateTuples.add(tuple);
    }

    public final void cancelRunningAnimator() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }

    public void endRunningAnimator() {
        // end() jumps to the animator's final values, while cancel() stops it where it is.
        if (runningAnimator != null) {
            runningAnimator.end();
            runningAnimator = null;
        }
    }

    public final void startAnimator(@NonNull StateTuple tuple) {
        runningAnimator = tuple.animator;
        runningAnimator.start();
    }

    public void jumpToMatchingState(int[] state) {
        StateTuple match = null;
        // Iterate through our state mappings, trying to find the mapping which matches the
        // give state
        for (int i = 0, count = stateTuples.size(); i < count; i++) {
            final StateTuple tuple = stateTuples.get(i);
            if (StateSet.stateSetMatches(tuple.stateSpecs, state)) {
                match = tuple;
                break;
            }
        }
        // This also covers no match while no tuple is current. In that case nothing runs and
        // nothing is cancelled.
        if (match == currentTuple) {
            // If we have matched the current state, ignore the request
            return;
        }

        // A running animator is cancelled only when some tuple was current.
        if (currentTuple != null) {
            // If we have a current tuple, we'll cancel any animator which is running now

            cancelRunningAnimator();
        }

        // Set the new tuple (which can be null), and start any animation
        currentTuple = match;
        // If no tuple matches, the old animation is cancelled and nothing new starts.
        if (currentTuple != null) {
            startAnimator(currentTuple);
        }
    }

    public final Animator.AnimatorListener animatorListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // An older animator ending late must not clear a newer one that is already
                    // running.
                    if (runningAnimator == animation) {
                        runningAnimator = null;
                    }
                }
            };

    public static class StateTuple {
        public final int[] stateSpecs;
        public final ValueAnimator animator;

        public StateTuple(int[] specs, ValueAnimator animator) {
            stateSpecs = specs;
            this.animator = animator;
        }
    }
}
