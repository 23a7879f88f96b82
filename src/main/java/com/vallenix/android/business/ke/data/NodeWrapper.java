package com.vallenix.android.business.ke.data;

import java.util.List;

/** A node of a lecture's tree with the nodes under it (for an episode: its course list). */
public class NodeWrapper<T> {
    private T node;
    private List<NodeWrapper<T>> children;

    public T getNode() {
        return node;
    }

    public List<NodeWrapper<T>> getChildren() {
        return children;
    }
}
