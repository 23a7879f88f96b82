package com.vallenix.android.module.zhaojiao.zjke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;

import unnamed.DimenUtil;

public class CustomListView extends ListViewWithLoadMore {

    public float lastX;
    public float lastY;

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float currentX = e.getX();
        float currentY = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The deltas are from the down point, so a slow drag counts as far as it has gone.
                // Example: dx 3dp, dy 6dp is vertical but under 8dp, so it is not intercepted.
                float dx = Math.abs(currentX - lastX);
                float dy = Math.abs(currentY - lastY);
                // Horizontal or short vertical moves are not intercepted
                if (dx > dy || dy < DimenUtil.dp2px(8)) {
                    // Not intercepting leaves the gesture with the child views. ACTION_UP is
                    // tested the same way.
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
