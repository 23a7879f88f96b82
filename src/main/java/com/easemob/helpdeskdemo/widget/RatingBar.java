package com.easemob.helpdeskdemo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The five-star score of the service rating. The score may be picked by touch until scrolling to
 * select is turned off; the callback hears each score the user picks.
 */
public class RatingBar extends android.widget.RatingBar {

    /** Told the score that the user picked. */
    public interface IRatingBarCallbacks {
        void scoreChanged(float score);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
    }

    public float getScore() {
        return getRating();
    }

    public void setScore(float score) {
        setRating(score);
    }

    public void setOnScoreChanged(final IRatingBarCallbacks callbacks) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(android.widget.RatingBar bar, float rating, boolean fromUser) {
                if (fromUser) {
                    callbacks.scoreChanged(rating);
                }
            }
        });
    }

    /** Whether the user may still pick a score. */
    public void setScrollToSelect(boolean scrollToSelect) {
        setIsIndicator(!scrollToSelect);
    }
}
