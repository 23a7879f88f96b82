/*
 * A pull-to-refresh header for the SmartRefreshLayout library: a centred row with a small spinner
 * and a status text. As the list is pulled, the refresh layout calls onStateChanged, and show maps
 * each state to a text and to the spinner's visibility. onFinish shows the finished text and asks
 * the layout to keep the header open for 300 ms. The pull-progress callbacks do nothing, so the
 * header's look depends only on the refresh state.
 */
package com.vallenix.android.home.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.vallenix.android.kuaiji.R;

/**
 * The app's pull-to-refresh header: it says "pull down", "release" and "refreshing" as the list is
 * pulled, with a spinner while refreshing.
 */
public class HomePullRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final TextView textView;

    public HomePullRefreshHeader(Context context) {
        this(context, null);
    }

    public HomePullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // A minimum height of 60 dp in pixels; at density 3.0 this is 180 px.
        setMinimumHeight(Math.round(60 * getResources().getDisplayMetrics().density));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        // An 8 dp gap between the spinner and the text, for example 24 px at density 3.0.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, 0, 0);
        addView(progressBar);
        addView(textView);
        // Sets the pull-down text with the spinner hidden before the layout reports any state.
        show(RefreshState.None);
    }

    private void show(RefreshState state) {
        switch (state) {
            case ReleaseToRefresh:
                progressBar.setVisibility(GONE);
                textView.setText(R.string.shared_a_refresh_release);
                break;
            // The spinner shows only in this state.
            case Refreshing:
                progressBar.setVisibility(VISIBLE);
                textView.setText(R.string.shared_a_refresh_refreshing);
                break;
            case RefreshFinish:
                progressBar.setVisibility(GONE);
                textView.setText(R.string.shared_a_refresh_finished);
                break;
            // Every state not listed above, None included, shows the pull-down text.
            default:
                progressBar.setVisibility(GONE);
                textView.setText(R.string.shared_a_refresh_pull);
                break;
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        show(newState);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used, as the background; an empty array leaves the background
        // as it is.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onInitialized(RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * The drag progress changes nothing on screen, so these callbacks are left empty.
     */
    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height) {
    }

    @Override
    public void onPullReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /** Shows "done" for a moment before the header closes. */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        show(RefreshState.RefreshFinish);
        // The layout waits this many milliseconds before closing the header, so the finished text
        // can be read.
        return 300;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // The header reacts only to vertical pulls.
        return false;
    }
}
