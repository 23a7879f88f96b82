package com.vallenix.android.uni.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The horizontal bar of a keypoint's accuracy change in the week report row; the row's layout
 * places it, and nothing sets its values yet.
 */
public class HorizontalHistogramView extends View {

    public HorizontalHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
