package com.vallenix.truman.ui.container;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.vallenix.android.kuaiji.R;

/**
 * A vertical layout whose header (the child with id sticky_header, else the first child) folds
 * away as the content is dragged up and opens again when the content, scrolled to its top, is
 * dragged down. The listeners hear when the header has gone and when it shows again.
 */
public class StickyLayout extends LinearLayout {

    /** Tells whether the content is scrolled to its top, so the layout may take a downward drag. */
    public interface ContentTopChecker {
        boolean isContentAtTop();
    }

    public interface OnHeaderShowListener {
        void onHeaderShow();
    }

    public interface OnHeaderDismissListener {
        void onHeaderDismiss();
    }

    private View header;
    private int originalHeaderHeight = -1;
    private int headerHeight;
    private ContentTopChecker contentTopChecker;
    private OnHeaderShowListener headerShowListener;
    private OnHeaderDismissListener headerDismissListener;
    private final int touchSlop;
    private float lastY;
    private float downY;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(ContentTopChecker checker) {
        contentTopChecker = checker;
    }

    public void setOnHeaderShowListener(OnHeaderShowListener listener) {
        headerShowListener = listener;
    }

    public void setOnHeaderDismissListener(OnHeaderDismissListener listener) {
        headerDismissListener = listener;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /** The header's height before it was folded. */
    public int getmOriginalHeaderHeight() {
        return originalHeaderHeight;
    }

    /** Until it first folds, the header's own height is read at each layout: its content may come later. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (findHeader() != null && header.getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            originalHeaderHeight = header.getMeasuredHeight();
            headerHeight = originalHeaderHeight;
        }
    }

    private View findHeader() {
        if (header == null) {
            header = findViewById(R.id.sticky_header);
            if (header == null && getChildCount() > 0) {
                header = getChildAt(0);
            }
        }
        return header;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) <= touchSlop || originalHeaderHeight <= 0) {
                    return false;
                }
                // Up folds the header while it shows; down opens it once the content is at its top.
                if (dy < 0) {
                    return headerHeight > 0;
                }
                return headerHeight < originalHeaderHeight
                        && (contentTopChecker == null || contentTopChecker.isContentAtTop());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(headerHeight + (int) (event.getY() - lastY));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The header settles folded or open, whichever it is nearer.
                int target = headerHeight * 2 > originalHeaderHeight ? originalHeaderHeight : 0;
                animateHeader(headerHeight, target, 200L);
                return true;
            default:
                // A touch is taken only once the header has a height to fold: before, it would fix the header at 0.
                return originalHeaderHeight > 0;
        }
    }

    /** Moves the header's height from one value to another over the duration (in ms). */
    public void animateHeader(int from, int to, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setHeaderHeight(int height) {
        if (findHeader() == null || originalHeaderHeight < 0) {
            return;
        }
        height = Math.max(0, Math.min(originalHeaderHeight, height));
        int previous = headerHeight;
        headerHeight = height;
        header.getLayoutParams().height = height;
        header.requestLayout();
        // Folded, the sticky part (the tabs) shows alone at the top; opening again dismisses it.
        if (height == 0 && previous > 0 && headerShowListener != null) {
            headerShowListener.onHeaderShow();
        } else if (height > 0 && previous == 0 && headerDismissListener != null) {
            headerDismissListener.onHeaderDismiss();
        }
    }
}
