package unnamed;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * SmartRefreshLayout's OnLoadMoreListener under its shrunk name: a is onLoadMore.
 */
public interface lsc extends OnLoadMoreListener {

    void a(bsc refreshLayout);

    @Override
    default void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        a(bsc.of(refreshLayout));
    }
}
