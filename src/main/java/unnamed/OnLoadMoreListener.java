package unnamed;

/** Told when a list has scrolled to its end and should load its next page. */
public interface OnLoadMoreListener {

    void onLoadMore();
}
