package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The five-star score bar of the lecture pages: the chat's rating bar, with its listener under
 * the lecture pages' name.
 */
public class RatingBar extends com.easemob.helpdeskdemo.widget.RatingBar {

    /** Told the score that the user picked. */
    public interface OnScoreChangedListener {
        void onScoreChanged(float score);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScoreChanged(final OnScoreChangedListener listener) {
        setOnScoreChanged(new IRatingBarCallbacks() {
            @Override
            public void scoreChanged(float score) {
                listener.onScoreChanged(score);
            }
        });
    }
}
