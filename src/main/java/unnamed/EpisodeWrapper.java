package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an episode tree as a list row: the node, its place among its siblings, its children,
 * and whether they are shown in the list (state 1) or not (state 0).
 */
public class EpisodeWrapper<T> {
    public final T node;
    public final int index;
    public final List<EpisodeWrapper<T>> children = new ArrayList<>();
    public int state;

    public EpisodeWrapper(T node, int index) {
        this.node = node;
        this.index = index;
    }

    public T getNode() {
        return node;
    }

    public int getIndex() {
        return index;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public List<EpisodeWrapper<T>> getChildren() {
        return children;
    }

    /** The children are in the list. */
    public boolean isLoaded() {
        return state == 1;
    }

    public void setState(int state) {
        this.state = state;
    }
}
