/*
 * Lets a single child that is larger than the frame be dragged around on both axes. The child is
 * measured with no size limit, so it keeps its full size. Every scroll, whether from a drag,
 * scrollBy or scrollToCenter, passes through scrollTo, which keeps the viewport inside the child.
 * Touches go to the children until a move passes the touch slop from the down point. From then on
 * the frame takes the gesture, and onTouchEvent scrolls by each move's distance. scrollListener
 * hears of each change of scroll position.
 */
package com.vallenix.android.uni.ui.question.scratch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame whose one child (larger than the frame) scrolls in both directions: a drag of more than
 * the touch slop moves it, within the child's bounds.
 */
public class BothwayScrollView extends FrameLayout {

    /** Told after each scroll. */
    public interface OnScrollListener {
        void onScroll();
    }

    public OnScrollListener scrollListener;

    /**
     * The distance in pixels a finger may move before the gesture counts as a drag.
     */
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public BothwayScrollView(Context context) {
        this(context, null);
    }

    public BothwayScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BothwayScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // UNSPECIFIED lets the child take its natural size even when that exceeds the frame, which
        // is what makes it scrollable.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        // FrameLayout's own measuring calls this method, so routing it here gives the child the
        // same unbounded measure.
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    /** Shows the middle of the child in a viewport of that size. */
    public void scrollToCenter(int viewportWidth, int viewportHeight) {
        View child = getChildAt(0);
        if (child != null) {
            // Example: a 1000x800 child in a 400x300 viewport gives (300, 250), which scrollTo
            // then keeps within range.
            scrollTo((child.getWidth() - viewportWidth) / 2, (child.getHeight() - viewportHeight) / 2);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        View child = getChildAt(0);
        if (child != null) {
            // Keeps the scroll between 0 and the child's size minus the frame's. A 1000-wide child
            // in a 400-wide frame allows x from 0 to 600, and a child narrower than the frame pins
            // x at 0.
            x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
        }
        super.scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY stay at the down point here, so the slop is measured from the
                // first touch, and the first scroll in onTouchEvent also covers the distance moved
                // meanwhile.
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Reached when no child took the down; returning true keeps the following moves
                // coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is inverted so the content follows the finger: a move 10 px to the
                // right lowers the scroll x by 10.
                scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
