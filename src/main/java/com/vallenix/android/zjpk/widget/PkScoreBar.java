/*
 * Horizontal bar split into two colored parts, with the left part taking score (from 0 to 1) of
 * the width. Colors come from styleable attributes and default to holo blue and holo green.
 * setScore turns two counts into a target fraction and animates toward it in 30 equal steps posted
 * every 10 ms, redrawing the bar on each step. A new setScore cancels the queued step first.
 */
package com.vallenix.android.zjpk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallenix.android.zjpk.R;

public class PkScoreBar extends View {
    public int leftColor;
    public int rightColor;
    public Paint paint;
    /**
     * Starts at 0.5, an even split, until a score arrives.
     */
    public float score = 0.5f;

    public PkScoreBar(Context context) {
        this(context, null);
    }

    public PkScoreBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkScoreBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZJPkScoreBar, defStyleAttr, 0);
        leftColor = typedArray.getColor(R.styleable.ZJPkScoreBar_ZJPkScoreBar_left_color, getResources().getColor(android.R.color.holo_blue_dark));
        rightColor = typedArray.getColor(R.styleable.ZJPkScoreBar_ZJPkScoreBar_right_color, getResources().getColor(android.R.color.holo_green_dark));
        typedArray.recycle();


        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    // Steps the score towards the target every 10 ms until it is reached
    public final void animateTo(final float f, final float steap, final float to) {
        // Each step stores its Runnable in pendingAnimation before posting, so cancelAnimation
        // removes the one still queued. Any overshoot is clamped to the target, so float rounding
        // cannot leave the bar past it.
        pendingAnimation = () -> {
            float next = f + steap;
            if (steap > 0 && next > to || steap < 0 && next < to) {
                next = to;
            }
            score = next;
            invalidate();

            boolean end = steap > 0 ? next >= to : next <= to;
            if (!end)  {
                animateTo(next, steap, to);
            }
        };
        postDelayed(pendingAnimation, 10);
    }

    public Runnable pendingAnimation;

    public void cancelAnimation() {
        if (pendingAnimation != null) {
            removeCallbacks(pendingAnimation);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(leftColor);
        canvas.drawRect(0, 0, width * score, height, paint);
        paint.setColor(rightColor);
        canvas.drawRect(width * score, 0, width, height, paint);
        canvas.restore();
    }

    public void setScore(int left, int right) {
        float nextScore = 0.5f;
        int sum = left + right;
        if (sum != 0) {
            nextScore = 1f * left / sum;
        }

        // For example, with left 3 and right 1 from a score of 0.5, nextScore is 0.75 and steap is
        // (0.75-0.5)/30 ≈ 0.0083. If both counts are 0, the target is 0.5.
        float steap = (nextScore - score) / 30;

        cancelAnimation();
        animateTo(score, steap, nextScore);
    }
}
