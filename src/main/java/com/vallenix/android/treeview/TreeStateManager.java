package com.vallenix.android.treeview;

/** Holds the nodes of a tree shown by a {@link TreeViewList}, each known by its id. */
public interface TreeStateManager<T> {

    /** Removes every node. */
    void clear();

    /** The parent of the node, or null for a top node. */
    T getParent(T id);

    /**
     * Adds newChild under parent (null for a top node), after afterChild, or as the last child
     * when afterChild is null.
     */
    void addAfterChild(T parent, T newChild, T afterChild);
}
