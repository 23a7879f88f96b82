package unnamed;

/**
 * Told when a tree node at a list position is expanded or collapsed.
 */
public interface ExpandListener {

    void onExpand(int position);

    void onCollapse(int position);

    /** An expand listener given to a tree adapter. */
    interface Callback extends ExpandListener {
    }

    /** An expand listener kept by a page. */
    interface Listener extends ExpandListener {
    }
}
