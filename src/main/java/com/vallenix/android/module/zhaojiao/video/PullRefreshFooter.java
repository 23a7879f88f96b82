/*
 * A footer view for a pull-to-refresh layout that hides or shows a progress bar as the layout's
 * state changes, and does nothing on the drag and release callbacks. Each constructor runs
 * initView, which inflates a layout holding the bar and adds it at full width. After that,
 * onStateChanged is the only code that changes the bar: it shows the bar on the release states and
 * stops the animator and hides the bar on the idle and finish states.
 */
package com.vallenix.android.module.zhaojiao.video;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import unnamed.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import unnamed.RefreshLayout;
import unnamed.ToastUtils2;

@SuppressLint("RestrictedApi")
public class PullRefreshFooter extends RelativeLayout implements RefreshFooter {
    /**
     * Taken from the inflated layout in initView. onStateChanged calls it without a null check, so
     * the layout must contain a view with id loading.
     */
    public ProgressBar loadingBar;
    /**
     * stopAnimator checks this for null, so a footer without an animator can still be hidden.
     */
    public ObjectAnimator animator;

    public PullRefreshFooter(Context context) {
        this(context , null );
    }

    public PullRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both pass through here, so a footer built in code or
     * from XML always gets its content from initView. initView runs after super because it needs
     * getContext().
     */
    public PullRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return null;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these states change the bar. Any other state leaves it as it was, so it stays
        // visible from ReleaseToRefresh or ReleaseToLoad until the layout reaches None, RefreshFinish
        // or LoadFinish.
        switch (newState) {
        case None:
        case RefreshFinish:
        case LoadFinish:
            stopAnimator();
            loadingBar.setVisibility(GONE);
            break;
        case ReleaseToRefresh:
        case ReleaseToLoad:
            loadingBar.setVisibility(VISIBLE);
            break;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onPullReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * ObjectAnimator.end() jumps the animation to its final values. It runs before the bar is
     * hidden, so the animation does not keep running on a view that cannot be seen.
     */
    public final void stopAnimator() {
        if (animator != null) {
            animator.end();
        }
    }

    public final void initView() {
        // The layout is inflated without a parent, so its root layout params are dropped. The
        // addView call below supplies the size instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zjvideo_pull_refresh_header, null);
        loadingBar = view.findViewById(R.id.loading);
        // The bar starts hidden and stays hidden until the first ReleaseToRefresh or ReleaseToLoad
        // state.
        loadingBar.setVisibility(GONE);
        // The content gets a fixed height, the value of dp2px(45), whatever height the layout file
        // sets.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils2.dp2px(45));
    }
}
