package com.vallenix.android.common.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;

import unnamed.LoadMoreListener;
import unnamed.OnLoadMoreListener;

/**
 * A ListView that asks its listener for more items when it is scrolled to the end. A footer shows
 * "loading" while a page loads and "no more" once all are loaded; the owner reports each page with
 * {@link #setLoading}, {@link #finishLoadMore} or {@link #setFinished}.
 */
public class ListViewWithLoadMore extends ListView implements AbsListView.OnScrollListener {

    private Runnable loadMoreAction;
    private boolean loading;
    private boolean finished;
    private boolean loadMoreEnabled = true;

    private LinearLayout footerView;
    private ProgressBar footerProgress;
    private TextView footerText;

    public ListViewWithLoadMore(Context context) {
        super(context);
        init(context);
    }

    public ListViewWithLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewWithLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerText.setPadding(padding / 2, 0, 0, 0);
        footerView.addView(footerProgress);
        footerView.addView(footerText);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
        updateFooter();
    }

    public void setOnLoadMoreListener(final OnLoadMoreListener listener) {
        loadMoreAction = listener == null ? null : listener::onLoadMore;
    }

    public void setOnLoadMoreListener(final LoadMoreListener listener) {
        loadMoreAction = listener == null ? null : listener::onLoadMore;
    }

    /** Whether a page is being loaded; while it is, no more is asked for. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        updateFooter();
    }

    /** The page asked for has come in; no more is asked for until a listener is set again. */
    public void finishLoadMore() {
        loadMoreAction = null;
        setLoading(false);
    }

    /** The last page has come in: the same as {@link #setFinished}. */
    public void completeLoading() {
        setFinished();
    }

    /** All items are loaded: no more is asked for and the footer says so. */
    public void setFinished() {
        finished = true;
        loading = false;
        updateFooter();
    }

    public void setAllLoaded() {
        setFinished();
    }

    public void setNoMoreData() {
        setFinished();
    }

    public boolean isFinished() {
        return finished;
    }

    /** No more is ever asked for, and the footer is hidden. */
    public void disableLoadMore() {
        loadMoreEnabled = false;
        loading = false;
        updateFooter();
    }

    /** Starts over (after a refresh), once the current layout pass is done. */
    public void postReset() {
        post(() -> {
            finished = false;
            loading = false;
            loadMoreEnabled = true;
            updateFooter();
        });
    }

    private void updateFooter() {
        if (!loadMoreEnabled || (!loading && !finished)) {
            footerView.setVisibility(View.GONE);
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerText.setText(loading ? R.string.shared_a_load_more_loading : R.string.shared_a_load_more_no_more);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A list without rows of its own (only its header and footer views) waits for its first page.
        if (loadMoreAction == null || loading || finished || !loadMoreEnabled || visibleItemCount == 0
                || totalItemCount <= getHeaderViewsCount() + getFooterViewsCount()) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            setLoading(true);
            loadMoreAction.run();
        }
    }
}
