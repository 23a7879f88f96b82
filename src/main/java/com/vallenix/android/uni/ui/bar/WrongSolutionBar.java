package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bar over the wrong questions: its favourite box shows whether the current question's
 * solution is shown.
 */
public class WrongSolutionBar extends SolutionBar {

    public WrongSolutionBar(Context context) {
        super(context);
    }

    public WrongSolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolutionVisible(boolean visible) {
        setChecked(visible);
    }
}
