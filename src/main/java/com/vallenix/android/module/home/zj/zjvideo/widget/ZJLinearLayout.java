package com.vallenix.android.module.home.zj.zjvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/** A LinearLayout that tells its touch listener of every touch on it or its children first. */
public class ZJLinearLayout extends LinearLayout {

    /** Hears a touch before the layout hands it on. */
    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    public TouchListener touchListener;

    public ZJLinearLayout(Context context) {
        super(context);
    }

    public ZJLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
