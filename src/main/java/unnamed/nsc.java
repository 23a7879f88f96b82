package unnamed;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * SmartRefreshLayout's OnRefreshListener under its shrunk name: c is onRefresh.
 */
public interface nsc extends OnRefreshListener {

    void c(bsc refreshLayout);

    @Override
    default void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        c(bsc.of(refreshLayout));
    }
}
