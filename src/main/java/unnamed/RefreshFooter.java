package unnamed;

/**
 * SmartRefreshLayout's RefreshFooter whose callbacks take the layout under its
 * {@link RefreshLayout} name, through {@link RefreshInternal}.
 */
public interface RefreshFooter extends com.scwang.smartrefresh.layout.api.RefreshFooter, RefreshInternal {
}
