package unnamed;

/**
 * A tab page that is told when its pager is shown or hidden.
 */
public interface PageFragment {

    void setPageVisible(boolean isVisible);
}
