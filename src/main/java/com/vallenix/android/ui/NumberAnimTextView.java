package com.vallenix.android.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view showing a whole number that counts up or down to each new value it is given.
 */
public class NumberAnimTextView extends AppCompatTextView {

    private int number;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts from the number shown to {@code to} over 500 ms. */
    public void setNumber(int to) {
        int from = number;
        if (animator != null) {
            if (animator.isRunning()) {
                from = (Integer) animator.getAnimatedValue();
            }
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(500);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        animator.start();
        number = to;
    }

    public int getNumber() {
        return number;
    }
}
