/*
 * Reacts each time the AppBarLayout it depends on moves: it fades viewTopContainer by how much of
 * it still lies below the status bar, and switches viewHomeDivider and the optional ScrollListener
 * between collapsed and expanded. Both views are looked up in the parent CoordinatorLayout on
 * every change, so that layout must contain them.
 */
package com.vallenix.android.module.home.zj.zjvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.android.kuaiji.R;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.AppBarUtils;

public class VideoHomeTrackerBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Reused buffer for getLocationInWindow; index 1 holds the window y of viewTopContainer.
     */
    public int[] windowLocation = new int[2];
    public int maxAppBarTop;
    /**
     * Read once at construction and used as the line the container scrolls under.
     */
    public int statusBarHeight;

    public interface ScrollListener {

        void onExpanded();

        void onCollapsed();
    }

    public ScrollListener listener;

    public VideoHomeTrackerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.statusBarHeight = AppBarUtils.getStatusBarHeight(context);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        this.maxAppBarTop = Math.max(dependency.getTop(), this.maxAppBarTop);

        final View viewTopContainer = parent.findViewById(R.id.viewTopContainer);
        final View viewHomeDivider = parent.findViewById(R.id.viewHomeDivider);
        viewTopContainer.getLocationInWindow(windowLocation);
        // Pixels of the container still below the status bar. For example, height 100, status bar
        // 60 and y 10 give 50, so the alpha below is 0.5.
        final int startDiff = windowLocation[1] + viewTopContainer.getHeight() - statusBarHeight;
        final int endDiff = windowLocation[1];
        // Fade the top container out as it scrolls under the status bar
        viewTopContainer.setAlpha(Math.min(1f, Math.max(0f, 1f * startDiff / viewTopContainer.getHeight())));


        // Rearranged, this is y + height <= statusBarHeight, the same point where startDiff
        // reaches 0 and alpha is 0. With height 100 and status bar 60, y = -40 counts as
        // collapsed. The listener is called on every dependency change, not only when the state
        // flips.
        if (endDiff <= statusBarHeight -  viewTopContainer.getHeight()) {
            if (listener != null) {
                listener.onCollapsed();
            }
            viewHomeDivider.setVisibility(View.VISIBLE);
        } else {
            if (listener != null) {
                listener.onExpanded();
            }
            viewHomeDivider.setVisibility(View.GONE);
        }

        return true;
    }
}
