/*
 * Holds at most one Animator: replaceAnimator cancels the current one before storing the new one,
 * while clearAnimator drops the reference without cancelling it.
 */
package unnamed;

import android.animation.Animator;

import androidx.annotation.Nullable;

public class AnimatorHolder {
    @Nullable
    public Animator animator;

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void clearAnimator() {
        animator = null;
    }

    public void replaceAnimator(Animator newAnimator) {
        cancelAnimator();
        animator = newAnimator;
    }
}
