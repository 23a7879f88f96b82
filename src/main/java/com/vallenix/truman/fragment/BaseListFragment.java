/*
 * Provides a list screen that combines pull-to-refresh on a PtrFrameLayout with load-more on a
 * ListViewWithLoadMore. afterViewsInflate wires three pieces: a refresh handler that routes into
 * onRefresh, a touch listener that turns the refresh frame on and off, and a load-more listener
 * that routes into onLoadMore. The refreshing and loadingMore flags record which load is in
 * flight, and starting one stops the other's animation. Subclasses call finishLoad or stopLoading
 * when their data arrives, which clears a flag and sets the list's final loading state.
 */
package com.vallenix.truman.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.Logger;
import unnamed.OnLoadMoreListener;
import unnamed.PullRefreshHandler;

public class BaseListFragment extends BaseFragment {

    @ViewId(R.id.pull_refresh_wrapper)
    protected ViewGroup pullRefreshWrapper;
    @ViewId(R.id.pull_refresh_container)
    protected PtrFrameLayout pullRefreshContainer;
    @ViewId(R.id.list_view)
    public ListViewWithLoadMore listView;

    /**
     * Static, so every instance shares it: each afterViewsInflate replaces it with a fresh
     * inflation, and onDestroyView clears it only while it still belongs to this fragment's
     * context.
     */
    public static ViewGroup loadMoreFooter;

    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Y of the previous touch event on the list; a positive difference on ACTION_MOVE means the
     * finger moved down.
     */
    protected int lastTouchY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_base_fragment, container, false);
    }

    @Override
    public void afterViewsInflate() {
        super.afterViewsInflate();
        loadMoreFooter = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.list_with_load_more_footer, null);

        // Captured so the anonymous listeners below call the overridable onRefresh and onLoadMore
        // on this instance.
        final BaseListFragment fragment = this;
        Logger.setupPullRefresh(getActivity(), pullRefreshContainer, new PullRefreshHandler() {
            @Override
            public boolean canRefresh(PtrFrameLayout frame, View content, View header) {
                // Because canPullRefresh is static, this call binds to this class's version, which
                // returns true, so the handler's own check decides.
                return BaseListFragment.canPullRefresh()
                        && super.canRefresh(frame, content, header);
            }
            @Override
            public void onRefreshBegin() {
                fragment.onRefresh();
            }
        });
        // OK, temporarily prohibit the pullRefresh, we will unProhibit it by compare the current touch.
        pullRefreshContainer.setEnabled(false);
        // Enables pull-to-refresh only when the list is empty, or when the finger moves down while
        // the list's first item is visible and its top edge is at the list's top. Otherwise it
        // stays off so the list scrolls normally. Returning false leaves the event to the list.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int currentY = (int) ev.getY();
                if (MotionEvent.ACTION_MOVE == ev.getAction()) {
                    int diffY = currentY - lastTouchY;
                    if (listView.getCount() == 0) {
                        pullRefreshContainer.setEnabled(true);
                    } else if (diffY > 0 && listView.getFirstVisiblePosition() == 0
                            && listView.getChildAt(0).getTop() == 0) {
                        pullRefreshContainer.setEnabled(true);
                    } else {
                        pullRefreshContainer.setEnabled(false);
                    }
                }
                // Updated for every action, not only moves, so ACTION_DOWN resets the baseline and
                // the first move of a gesture is measured from where the finger landed.
                lastTouchY = currentY;
                return false;
            }
        });
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fragment.onLoadMore();
            }
        });
    }

    protected static boolean canPullRefresh() {
        return true;
    }

    @Override
    public void onDestroyView() {
        if (loadMoreFooter != null && loadMoreFooter.getContext() == getContext()) {
            loadMoreFooter = null;
        }
        super.onDestroyView();
    }

    /**
     * Marks a refresh in flight; a pending load-more only loses its footer animation here, and
     * loadingMore stays true.
     */
    public void onRefresh() {
        refreshing = true;
        if (loadingMore) {
            stopLoadMoreAnimation();
        }
    }

    public void onLoadMore() {
        loadingMore = true;
        listView.setLoading(true);
        if (refreshing) {
            stopRefreshAnimation();
        }
    }

    public final void stopLoading() {
        finishLoad(false);
    }

    /**
     * Clears one flag per call, refresh first, so with both set loadingMore stays true until a
     * second call. hasMore then picks completeLoading or setLoading(false) for the list.
     */
    public final void finishLoad(boolean hasMore) {
        if (refreshing) {
            refreshing = false;
            pullRefreshContainer.refreshComplete();
        } else if (loadingMore) {
            loadingMore = false;
            listView.setLoading(false);
        }

        if (hasMore) {
            listView.completeLoading();
        } else {
            listView.setLoading(false);
        }
    }

    protected void stopLoadMoreAnimation() {
        listView.setLoading(false);
    }

    protected void stopRefreshAnimation() {
        pullRefreshContainer.refreshComplete();
    }
}
