/*
 * Stand-in for SmartRefreshLayout 1.x by scwang90 (com.scwang.smartrefresh.layout), which no registry serves:
 * a footer of three balls that pulse one after another while loading.
 */
package com.scwang.smartrefresh.layout.footer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class BallPulseFooter extends FooterBase {

    private static final int BALLS = 3;
    private static final long PULSE_MILLIS = 750;

    private final View[] balls = new View[BALLS];
    private final ObjectAnimator[] pulses = new ObjectAnimator[BALLS];

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BALLS; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.rgb(238, 238, 238));
            View ball = new View(context);
            ball.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 3;
            addView(ball, params);
            balls[i] = ball;
            ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(ball,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.3f, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.3f, 1f));
            pulse.setDuration(PULSE_MILLIS);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setStartDelay(120L * (i + 1));
            pulses[i] = pulse;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 1) {
            for (View ball : balls) {
                ((GradientDrawable) ball.getBackground()).setColor(colors[1]);
            }
        }
    }

    @Override
    protected void show(RefreshState state) {
        boolean pulsing = state == RefreshState.Loading && !noMoreData;
        for (int i = 0; i < BALLS; i++) {
            if (pulsing && !pulses[i].isStarted()) {
                pulses[i].start();
            } else if (!pulsing && pulses[i].isStarted()) {
                pulses[i].cancel();
                balls[i].setScaleX(1f);
                balls[i].setScaleY(1f);
            }
        }
    }
}
