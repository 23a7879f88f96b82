package com.vallenix.android.module.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The keynote's stroke layer of the video pages; the same view as the lecture pages'
 * com.vallenix.truman.ui.StrokeView.
 */
public class StrokeView extends com.vallenix.truman.ui.StrokeView {

    public StrokeView(Context context) {
        super(context);
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
