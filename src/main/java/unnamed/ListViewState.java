/*
 * Mutable holder for a list screen's state: separate error, loading-more and refreshing flags,
 * plus a DownloadException stored under the name dataSource. No setter checks the others, so any
 * mix of flags can be set at once.
 */
package unnamed;

public class ListViewState {
    public boolean hasError;
    public boolean loadingMore;
    public boolean refreshing;
    public DownloadException dataSource;

    public DownloadException getDataSource() {
        return dataSource;
    }

    public boolean isHasError() {
        return hasError;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setDataSource(DownloadException dataSource) {
        this.dataSource = dataSource;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
