/*
 * WebView that acts as a nested-scrolling child, so a scrolling parent can take part of each
 * vertical drag. onTouchEvent starts a nested scroll on touch down and offers each move to the
 * parent before and after the page's own share. It stops the nested scroll on up, on cancel or
 * when a second pointer goes down. Every NestedScrollingChild call delegates to one helper created
 * in the constructor, and lastMotionY and nestedYOffset carry state across the events of one
 * gesture.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.webview.FbWebView;

import unnamed.MotionEventCompat;
import unnamed.NestedScrollingChild;
import unnamed.NestedScrollingChildHelper;

public class NestedScrollWebView extends FbWebView implements NestedScrollingChild {

    /**
     * lastMotionY is the last finger Y, corrected for window shifts. nestedYOffset adds up how far
     * the parent has moved this view during the current gesture and is reset on each touch down.
     */
    public int lastMotionY, nestedYOffset;
    public NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Reused out-parameters for the dispatch calls; index 1 holds the vertical distance consumed
     * or the window shift.
     */
    public final int[] offsetInWindow = new int[2];
    public final int[] consumed = new int[2];

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedScrollHelper();
    }



    private void initNestedScrollHelper() {
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        // Must come after the helper is assigned, since setNestedScrollingEnabled delegates to it.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handle;
        // The copy is shifted by the accumulated offset, so the WebView sees coordinates relative
        // to where it sat when the gesture began, not where the parent has since moved it.
        MotionEvent vtev = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }

        int y = (int) ev.getY();
        vtev.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                handle = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved up. If the parent pre-consumes part of
                // it, only the rest is left for the page.
                int deltaY = lastMotionY - y;
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    deltaY -= consumed[1];
                    vtev.offsetLocation(0, offsetInWindow[1]);
                    nestedYOffset += offsetInWindow[1];
                }
                int oldY = getScrollY();
                lastMotionY = y - offsetInWindow[1];
                // The page cannot scroll above 0. With scrollY 0 and a 30px downward drag (deltaY
                // -30), newScrollY is 0, deltaScrollY is 0 and all -30 goes to the parent as
                // unconsumed. deltaScrollY is only reported; the page itself scrolls in
                // super.onTouchEvent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int deltaScrollY = newScrollY - oldY;

                int unconsumedY = deltaY - deltaScrollY;
                if (dispatchNestedScroll(0, deltaScrollY, 0, unconsumedY, offsetInWindow)) {
                    lastMotionY -= offsetInWindow[1];
                    vtev.offsetLocation(0, offsetInWindow[1]);
                    nestedYOffset += offsetInWindow[1];
                }

                // If the parent took any distance or moved the view, the move is not passed to the
                // WebView, so the page and the parent never both scroll for the same drag.
                if (consumed[1] != 0 || offsetInWindow[1] != 0) {
                    return false;
                }

                handle = super.onTouchEvent(vtev);
                vtev.recycle();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                handle = super.onTouchEvent(ev);
                break;
            default:
                handle = false;
        }

        return handle;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
