/*
 * Stand-in for SmartRefreshLayout 1.x by scwang90 (com.scwang.smartrefresh.layout), which no registry serves:
 * what a header and a footer share: their view and the calls the layout makes as it is pulled,
 * released and finished.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {

    View getView();

    /** How it moves while pulled; null means SpinnerStyle.Translate. */
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshLayout layout, int height, int maxDragHeight);

    /** While dragged: percent is offset / height. */
    void onPulling(float percent, int offset, int height, int maxDragHeight);

    /** While moving back after a release. */
    void onReleasing(float percent, int offset, int height);

    /** While moving back after a release, with the largest drag. */
    void onPullReleasing(float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(RefreshKernel kernel, int height, int maxDragHeight);

    /** Refreshing or loading is over; answers how many milliseconds to wait before closing. */
    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();
}
