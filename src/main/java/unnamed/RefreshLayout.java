package unnamed;

/**
 * SmartRefreshLayout's RefreshLayout: the pull-to-refresh layout that hands itself to its
 * header, footer and load-more callbacks.
 */
public interface RefreshLayout {
}
