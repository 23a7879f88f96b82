/*
 * Drawable that paints an indeterminate progress indicator by pairing a drawing delegate, typed by
 * spec, with an animator delegate that holds segment positions and colors. The factories pick both
 * delegates for a circular or linear spec, and the constructor registers the drawable with each
 * through the setters. draw calls the drawing delegate's g and c with the canvas, then calls b
 * once per animated segment. q resets the animation when the drawable is not running and starts it
 * when it becomes visible under the right conditions.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

/**
 * Draws indeterminate circular and linear progress indicators.
 */
public final class IndeterminateProgressDrawable<S extends k8c> extends o8c {
    public AnimatorDelegate<ObjectAnimator> animatorDelegate;
    public p8c<S> drawingDelegate;

    @NonNull
    public static IndeterminateProgressDrawable<CircularProgressIndicatorSpec> createCircular(@NonNull Context context,
                                                                                              @NonNull CircularProgressIndicatorSpec spec) {
        return new IndeterminateProgressDrawable<>(context, spec, new CircularDeterminateDrawingDelegate(
                spec), new CircularAnimatorDelegate(spec));
    }

    @NonNull
    public static IndeterminateProgressDrawable<LinearProgressIndicatorSpec> createLinear(@NonNull Context context, @NonNull LinearProgressIndicatorSpec spec) {
        // For linear specs the animator depends on spec.g. A value of 0 selects
        // LinearDefaultAnimatorDelegate; any other value selects LinearAlternateAnimatorDelegate,
        // which also receives the context.
        return new IndeterminateProgressDrawable<>(context, spec, new LinearProgressDrawingDelegate(
                spec), spec.g == 0 ? new LinearDefaultAnimatorDelegate(spec)
                : new LinearAlternateAnimatorDelegate(context, spec));
    }

    public IndeterminateProgressDrawable(@NonNull Context context, @NonNull k8c spec,
                                         @NonNull p8c<S> drawingDelegate, @NonNull AnimatorDelegate<ObjectAnimator> animatorDelegate) {
        super(context, spec);
        // The setters register the drawable with each delegate, so a later swap must also go
        // through the setters, or the new delegate is never bound.
        setDrawingDelegate(drawingDelegate);
        setAnimatorDelegate(animatorDelegate);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect clipBounds = new Rect();
        // Nothing is drawn when the bounds are empty, the drawable is hidden, or the canvas clip
        // is empty; getClipBounds returns false for an empty clip.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }
        // save and restore keep any transforms applied by the delegate calls from leaking into the
        // caller's canvas.
        canvas.save();
        drawingDelegate.g(canvas, g());
        drawingDelegate.c(canvas, m);

        // Each segment uses two consecutive positions and one color.
        for (int i = 0; i < animatorDelegate.segmentColors.length; i++) {
            // Segment i reads positions 2i and 2i+1, so with two colors, segment 1 uses indices 2
            // and 3. The loop length comes from the colors, so the positions array needs at least
            // twice as many entries.
            drawingDelegate.b(canvas, m, animatorDelegate.segmentPositions[i * 2],
                    animatorDelegate.segmentPositions[i * 2 + 1], animatorDelegate.segmentColors[i]);
        }

        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawingDelegate.d();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawingDelegate.e();
    }

    @Override
    public boolean q(boolean visible, boolean animationDesired,
                     boolean animate) {
        // The superclass result is returned unchanged. Resetting while not running makes the next
        // start begin from the initial animation state.
        final boolean visibleWithAnimation = super.q(visible, animationDesired, animate);
        if (!isRunning()) {
            animatorDelegate.resetAnimation();
        }

        float durationScale = SystemAnimationScale.getDurationScale(a.getContentResolver());
        // Animation starts only when becoming visible and either animate is set or, on API 21 and
        // below, the system animation duration scale is above zero.
        if (visible && ((animate || Build.VERSION.SDK_INT <= 21 && durationScale > 0.0f))) {
            animatorDelegate.startAnimation();
        }

        return visibleWithAnimation;
    }

    @NonNull
    public AnimatorDelegate<ObjectAnimator> getAnimatorDelegate() {
        return animatorDelegate;
    }

    @NonNull
    public p8c<S> getDrawingDelegate() {
        return drawingDelegate;
    }

    public void setAnimatorDelegate(@NonNull AnimatorDelegate<ObjectAnimator> animatorDelegate) {
        this.animatorDelegate = animatorDelegate;
        animatorDelegate.registerDrawable(this);
    }

    public void setDrawingDelegate(@NonNull p8c<S> drawingDelegate) {
        this.drawingDelegate = drawingDelegate;
        drawingDelegate.f(this);
    }
}
