package unnamed;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** SmartRefreshLayout's OnRefreshListener: onReady runs when the layout is pulled to refresh. */
public interface ProgressListener extends OnRefreshListener {

    void onReady(RefreshLayout refreshLayout);

    @Override
    default void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        onReady(RefreshLayout.of(refreshLayout));
    }
}
