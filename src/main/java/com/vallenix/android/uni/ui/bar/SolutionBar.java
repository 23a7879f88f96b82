package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.kuaiji.R;

/**
 * The bar over a solution pager: the question bar without the timer and submit.
 */
public class SolutionBar extends QuestionBar {

    public SolutionBar(Context context) {
        super(context);
        hideActions(R.id.question_bar_timer, R.id.question_bar_submit);
    }

    public SolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideActions(R.id.question_bar_timer, R.id.question_bar_submit);
    }
}
