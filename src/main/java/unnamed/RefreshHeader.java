package unnamed;

/**
 * SmartRefreshLayout's RefreshHeader whose callbacks take the layout and kernel under their
 * {@link RefreshLayout} and {@link RefreshKernel} names, through {@link RefreshInternal}.
 */
public interface RefreshHeader extends com.scwang.smartrefresh.layout.api.RefreshHeader, RefreshInternal {
}
