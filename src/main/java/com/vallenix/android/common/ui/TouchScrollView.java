package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view that leaves the touches its filter accepts to its children (such as a text field
 * that scrolls its own text) instead of scrolling on them.
 */
public class TouchScrollView extends ScrollView {

    /** Whether a touch belongs to a child rather than to the scroll view. */
    public interface TouchFilter {
        boolean accept(MotionEvent event);
    }

    private TouchFilter touchFilter;

    public TouchScrollView(Context context) {
        super(context);
    }

    public TouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void setTouchFilter(TouchScrollView view, TouchFilter filter) {
        view.touchFilter = filter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchFilter != null && touchFilter.accept(event)) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
