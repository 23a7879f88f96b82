package unnamed;

/**
 * SmartRefreshLayout's RefreshLayout under its shrunk name; the same thing as {@link RefreshLayout}.
 */
public interface bsc extends RefreshLayout {

    /** The layout under this name. */
    static bsc of(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        if (layout == null || layout instanceof bsc) {
            return (bsc) layout;
        }
        return layout::getLayout;
    }
}
