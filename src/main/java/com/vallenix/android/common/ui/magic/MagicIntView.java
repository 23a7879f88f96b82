package com.vallenix.android.common.ui.magic;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.ReportSection;

/**
 * A number of a report that counts up to the value it is given when animated.
 * {@link #EMPTY_VALUE} shows "-" and {@link #INVALID_VALUE} "--".
 */
public class MagicIntView extends TextView implements ReportSection {

    public static final int EMPTY_VALUE = Integer.MIN_VALUE;
    public static final int INVALID_VALUE = Integer.MIN_VALUE + 1;

    private static final long DURATION_MS = 800L;

    private int value = EMPTY_VALUE;
    private boolean pending;
    private ValueAnimator animator;

    public MagicIntView(Context context) {
        super(context);
    }

    public MagicIntView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicIntView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the value, to be counted up to when the section plays. */
    public void setValue(int value) {
        setValue(value, true);
    }

    /** Sets the value, counted up to from 0 if animate, else shown at once. */
    public void setValue(int value, boolean animate) {
        this.value = value;
        if (animator != null) {
            animator.cancel();
        }
        if (animate && isNumber(value)) {
            pending = true;
            setText(String.valueOf(0));
            playAnimation();
        } else {
            pending = false;
            show(value);
        }
    }

    private static boolean isNumber(int value) {
        return value != EMPTY_VALUE && value != INVALID_VALUE;
    }

    private void show(int value) {
        if (value == EMPTY_VALUE) {
            setText("-");
        } else if (value == INVALID_VALUE) {
            setText("--");
        } else {
            setText(String.valueOf(value));
        }
    }

    public View getView() {
        return this;
    }

    public void playAnimation() {
        if (!pending) {
            return;
        }
        pending = false;
        final int target = value;
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> setText(String.valueOf((int) animation.getAnimatedValue())));
        animator.start();
    }

    public void startAnimation() {
        playAnimation();
    }

    public boolean isAnimationPending() {
        return pending;
    }

    public boolean hasPending() {
        return isAnimationPending();
    }

    public int getSectionHeight() {
        return getHeight();
    }

    /** A number is a section of its own kind, 0. */
    public int getSectionType() {
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
