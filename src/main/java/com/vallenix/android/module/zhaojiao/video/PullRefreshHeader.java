/*
 * A header view for a pull-to-refresh layout that shows a progress bar once the user has pulled
 * far enough to trigger a refresh, and hides it again when the layout goes idle or the refresh
 * finishes. Every constructor leads to initView, which inflates the same layout resource the
 * footer uses and adds it at full width. onStateChanged is the only code that toggles the bar, and
 * the drag and release callbacks are left empty.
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

import unnamed.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import unnamed.RefreshLayout;
import unnamed.ToastUtils2;

@SuppressLint("RestrictedApi")
public class PullRefreshHeader extends RelativeLayout implements RefreshHeader {
    /**
     * Looked up in initView. onStateChanged uses it without a null check, so the inflated layout
     * must contain a view with id loading.
     */
    public ProgressBar loadingBar;
    /**
     * Only ended, and only when non-null, by stopAnimator.
     */
    public ObjectAnimator animator;

    public PullRefreshHeader(Context context) {
        this(context , null );
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors pass through here, so initView runs for headers built in code and
     * from XML. It comes after super because it needs getContext().
     */
    public PullRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and RefreshFinish hide the bar, and only ReleaseToRefresh shows it. Every other
        // state, including the refreshing state itself, leaves the bar as it is, so it stays
        // visible from release until the refresh finishes or the layout goes idle.
        switch (newState){
        case None:
        case RefreshFinish:
            stopAnimator();
            loadingBar.setVisibility(GONE);
            break;
        case ReleaseToRefresh:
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
     * end() moves the animation to its final values at once. onStateChanged calls this before
     * hiding the bar.
     */
    public final void stopAnimator(){
        if (animator != null){
            animator.end();
        }
    }
    public final void initView(){
        // Inflated with a null parent, so the root layout params in the file are dropped. addView
        // below sets the size instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zjvideo_pull_refresh_header, null);
        loadingBar = view.findViewById(R.id.loading);
        // Hidden at first, so nothing shows until the first ReleaseToRefresh state.
        loadingBar.setVisibility(GONE);
        // The content height is fixed at the value of dp2px(45), whatever the layout file
        // declares.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils2.dp2px(45));
    }

}
