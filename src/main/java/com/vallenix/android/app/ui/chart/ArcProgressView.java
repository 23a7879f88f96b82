/*
 * Draws a 240-degree arc with a gap at the bottom: a full grey track with a blue arc on top of it.
 * The blue arc's length is the progress, kept between 0 and 1. setProgress clamps the value and
 * redraws. animateProgress runs an animator that feeds setProgress, and only one animator runs at
 * a time. onDraw sizes the arc from the view's smaller side on each draw.
 */
package com.vallenix.android.app.ui.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress arc of 240 degrees, open at the bottom: a grey track and the blue part of it that the
 * progress (0 to 1) fills.
 */
public class ArcProgressView extends View {

    /**
     * Canvas angles run clockwise from three o'clock. The arc runs from 150 to 390 (that is, 30)
     * degrees, which leaves a 120-degree gap centred on 90 degrees, the bottom.
     */
    public static final float START_ANGLE = 150f;
    public static final float SWEEP_ANGLE = 240f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8 density-independent pixels, for example 16 px at a density of 2.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(stroke);
        }
        trackPaint.setColor(0xFFE8EDF5);
        progressPaint.setColor(0xFF3C7CFC);
    }

    /** The filled share of the arc, kept within 0 to 1. */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // The value is clamped, so 1.5 draws as 1 and -0.2 draws as 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** Moves the progress from one value to another over the duration (milliseconds). */
    public void animateProgress(float from, float to, long durationMillis) {
        // A running animation is cancelled first, so two animators never write progress at the
        // same time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the animator from driving redraws of a view that is off screen.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are inset by half the stroke so the round caps and the outer edge are not
        // clipped.
        float inset = trackPaint.getStrokeWidth() / 2;
        // The arc fits the smaller side and sits at the top-left, so a 300×200 view draws within a
        // 200×200 square.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // The sweep scales with the progress, for example 0.5 gives 120 of the 240 degrees.
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE * progress, false, progressPaint);
    }
}
