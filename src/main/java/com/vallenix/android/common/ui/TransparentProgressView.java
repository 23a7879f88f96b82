package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinning progress, centred on a transparent view laid over the content while it loads. */
public class TransparentProgressView extends FrameLayout {

    public TransparentProgressView(Context context) {
        this(context, null);
    }

    public TransparentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Takes the touches, so the content under it cannot be used while it loads.
        setClickable(true);
    }
}
