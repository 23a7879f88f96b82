package unnamed;

/**
 * A pull-to-refresh callback under another name, whose handler may also be named
 * {@link #onRefreshBegin()}; hands on to {@link RefreshListener}.
 */
public interface RefreshHandler extends RefreshListener {

    @Override
    default void onRefresh() {
        onRefreshBegin();
    }

    /** Same as {@link #onRefresh()}; nothing by default. */
    default void onRefreshBegin() {
    }
}
