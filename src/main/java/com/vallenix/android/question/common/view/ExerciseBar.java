package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.uni.ui.bar.QuestionBar;

/** The bar over an exercise's question pager; the same bar as {@link QuestionBar}. */
public class ExerciseBar extends QuestionBar {

    public ExerciseBar(Context context) {
        super(context);
    }

    public ExerciseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
