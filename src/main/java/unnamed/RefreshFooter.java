package unnamed;

/**
 * SmartRefreshLayout's RefreshFooter whose callbacks take the layout and kernel under their
 * {@link RefreshLayout} and {@link RefreshKernel} names, through {@link RefreshInternal}.
 */
public interface RefreshFooter extends com.scwang.smartrefresh.layout.api.RefreshFooter, RefreshInternal {
}
