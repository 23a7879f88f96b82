package unnamed;

/**
 * SmartRefreshLayout's RefreshHeader whose callbacks take the layout under its
 * {@link RefreshLayout} name, through {@link RefreshInternal}.
 */
public interface RefreshHeader extends com.scwang.smartrefresh.layout.api.RefreshHeader, RefreshInternal {
}
