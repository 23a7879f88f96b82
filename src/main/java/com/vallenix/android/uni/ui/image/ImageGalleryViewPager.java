/*
 * Pages through gallery images while letting a zoomed image keep its pan gestures. Both touch
 * hooks ask computeDelta for the finger's movement since the last ACTION_DOWN and look up the
 * current page's TouchImageView through the hosting ImageGalleryActivity. The pager handles or
 * intercepts a gesture when no image is found, when the image is at its original scale, or when
 * the image is already scrolled to the edge the finger is pulling away from. Otherwise both hooks
 * return false and leave the gesture to the image. Both hooks share downPoint, and it is reset on
 * every ACTION_DOWN.
 */
package com.vallenix.android.uni.ui.image;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.fragment.GalleryImageFragment;

public class ImageGalleryViewPager extends FbViewPager {

    public ImageGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGalleryViewPager(Context context) {
        super(context);
    }

    private PointF downPoint;

    /**
     * For ACTION_MOVE and ACTION_UP this returns {dx, dy} from downPoint to pointer 0, for example
     * down at (100, 50) and move to (70, 55) gives {-30, 5}. ACTION_DOWN stores downPoint, and
     * that action and any other unlisted action return null.
     */
    private float[] computeDelta(MotionEvent event) {
        float[] pair = null;
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downPoint = new PointF(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                PointF currentPoint = new PointF(event.getX(0), event.getY(0));
                float deltaX = currentPoint.x - downPoint.x;
                float deltaY = currentPoint.y - downPoint.y;
                pair = new float[] {deltaX, deltaY};
                break;
        }

        return pair;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b;
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        // On ACTION_UP the pager always receives the event first, whatever the branch below
        // decides, so a drag it has been tracking gets its end event.
        if (action == MotionEvent.ACTION_UP) {
            super.onTouchEvent(event);
        }

        float[] pair = computeDelta(event);
        TouchImageView currentView = currentImageView();
        if (currentView == null) {
            b = super.onTouchEvent(event);
        } else if (currentView.isAtOriginalScale()) {
            b = super.onTouchEvent(event);
        } else if (pair != null && currentView.atRightEdge && pair[0] < 0) {
            b = super.onTouchEvent(event);
        } else if (pair != null && currentView.atLeftEdge && pair[0] > 0) {
            b = super.onTouchEvent(event);
        } else if (pair == null && (currentView.atLeftEdge || currentView.atRightEdge)) {
            b = super.onTouchEvent(event);
        } else {
            // Returning false means the pager neither consumes nor intercepts the event, so the
            // zoomed image can pan.
            b = false;
        }

        return b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean b;
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        if (action == MotionEvent.ACTION_UP) {
            super.onInterceptTouchEvent(event);
        }

        float[] pair = computeDelta(event);
        TouchImageView currentView = currentImageView();
        if (currentView == null) {
            b = super.onInterceptTouchEvent(event);
        } else if (currentView.isAtOriginalScale()) {
            b = super.onInterceptTouchEvent(event);
        } else if (pair != null && currentView.atRightEdge && pair[0] < 0) {
            b = super.onInterceptTouchEvent(event);
        } else if (pair != null && currentView.atLeftEdge && pair[0] > 0) {
            b = super.onInterceptTouchEvent(event);
        } else if (pair == null && (currentView.atLeftEdge || currentView.atRightEdge)) {
            b = super.onInterceptTouchEvent(event);
        } else {
            b = false;
        }

        return b;
    }

    private TouchImageView currentImageView() {
        // The context must be an ImageGalleryActivity, or this cast throws. A null fragment yields
        // null, and callers then fall back to plain pager behaviour.
        ImageGalleryActivity activity = (ImageGalleryActivity) getContext();
        GalleryImageFragment fragment = (GalleryImageFragment) activity.adapter.instantiateItem(activity.viewPager,
                activity.viewPager.getCurrentItem());
        return fragment == null ? null : fragment.imageView;
    }
}
