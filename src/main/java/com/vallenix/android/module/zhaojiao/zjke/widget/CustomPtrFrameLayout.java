/*
 * Pull-to-refresh frame that lets horizontal or short vertical drags bypass its refresh handling.
 * The down point is stored, and each move is measured against it before the dispatch path is
 * chosen.
 */
package com.vallenix.android.module.zhaojiao.zjke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.DimenUtil;

public class CustomPtrFrameLayout extends PtrFrameLayout {

    public float lastX;
    public float lastY;

    public CustomPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPtrFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float currentX = e.getX();
        float currentY = e.getY();
        // Down, up and all other actions take the normal dispatch path; only moves are checked.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas are from the down point, so a slow drag counts as far as it has gone.
                float dx = Math.abs(currentX - lastX);
                float dy = Math.abs(currentY - lastY);
                // Horizontal or short vertical moves skip the pull-to-refresh handling
                if (dx > dy || dy < DimenUtil.dp2px(8)) {
                    return super.dispatchTouchEventSupper(e);
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
