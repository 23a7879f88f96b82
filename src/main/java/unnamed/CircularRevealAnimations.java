/*
 * Builds reveal animations for CircularRevealWidget views, plus a listener that keeps the widget's
 * reveal cache only while an animation runs. On API 21 and later the widget's own reveal property
 * and the platform circular reveal run together in one set; below that, only the property animator
 * is returned.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealAnimations {
    @NonNull
    public static Animator createRevealAnimator(@NonNull CircularRevealWidget revealView,
                                                float centerX,
                                                float centerY, float radius) {
        // With a single target value, the animator starts from the widget's current reveal info
        // and ends at the given circle.
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(revealView,
                CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                new CircularRevealWidget.RevealInfo(centerX, centerY, radius));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The platform reveal takes the current radius as its start, so reveal info must be
            // set before this is called.
            CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
            if (revealInfo == null) {
                throw new IllegalStateException(
                        "Caller must set a non-null RevealInfo before calling this.");
            }
            // The center is truncated to whole pixels, for example 10.7 becomes 10.
            Animator circularAnimator = ViewAnimationUtils.createCircularReveal((View) revealView,
                    (int) centerX, (int) centerY, revealInfo.radius, radius);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(revealAnimator, circularAnimator);
            return set;
        } else {
            return revealAnimator;
        }
    }

    @NonNull
    public static Animator.AnimatorListener createRevealListener(@NonNull CircularRevealWidget revealView) {
        // The cache exists only if this listener is attached to the animator; it is built at start
        // and dropped at end.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                revealView.destroyCircularRevealCache();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                revealView.buildCircularRevealCache();
            }
        };
    }
}
