package unnamed;

import com.vallenix.android.treeview.TreeStateManager;

/**
 * Fills a {@link TreeStateManager} from nodes given in preorder with their levels: a node one
 * level deeper than the one before is its child, any other node follows the ancestor at its level.
 */
public class TreeNodeBuilder<T> {
    private final TreeStateManager<T> manager;
    private T lastAdded;
    private int lastLevel = -1;

    public TreeNodeBuilder(TreeStateManager<T> manager) {
        this.manager = manager;
    }

    /** Empties the tree; the next node added is a top node. */
    public void clear() {
        manager.clear();
        lastAdded = null;
        lastLevel = -1;
    }

    public void addNextNode(T id, int level) {
        T parent;
        if (lastAdded == null || level == 0) {
            parent = null;
        } else if (level > lastLevel) {
            parent = lastAdded;
        } else {
            // Climb from the last node to the ancestor one level above this node.
            parent = manager.getParent(lastAdded);
            for (int l = lastLevel; l > level; l--) {
                parent = manager.getParent(parent);
            }
        }
        manager.addAfterChild(parent, id, null);
        lastAdded = id;
        lastLevel = level;
    }
}
