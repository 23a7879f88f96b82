package unnamed;

/**
 * Loads a list's next page, for plain lists ({@link #onLoadMore()}) and for pull-to-refresh
 * layouts ({@link #onLoadMore(RefreshLayout)}); a listener implements the one its list calls.
 */
public interface LoadMoreListener extends OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    @Override
    default void onLoadMore() {
    }

    /** Called by a pull-to-refresh layout; by default the same as {@link #onLoadMore()}. */
    default void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore();
    }

    /** SmartRefreshLayout's load-more callback hands on to {@link #onLoadMore(RefreshLayout)}. */
    @Override
    default void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore(RefreshLayout.of(refreshLayout));
    }
}
