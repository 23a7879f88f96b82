package unnamed;

/**
 * What a tree list knows of one node: its id, level, whether it has children and whether it is
 * expanded.
 */
public class NodeInfo<K> {

    public final K id;
    public final int level;
    public final boolean withChildren;
    public final boolean expanded;

    public NodeInfo(K id, int level, boolean withChildren, boolean expanded) {
        this.id = id;
        this.level = level;
        this.withChildren = withChildren;
        this.expanded = expanded;
    }

    public K getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public boolean isWithChildren() {
        return withChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
