package unnamed;

/**
 * SmartRefreshLayout's RefreshLayout: the pull-to-refresh layout that hands itself to its
 * header, footer and load-more callbacks.
 */
public interface RefreshLayout extends com.scwang.smartrefresh.layout.api.RefreshLayout {

    /** The layout under this name. */
    static RefreshLayout of(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        if (layout == null || layout instanceof RefreshLayout) {
            return (RefreshLayout) layout;
        }
        return layout::getLayout;
    }
}
