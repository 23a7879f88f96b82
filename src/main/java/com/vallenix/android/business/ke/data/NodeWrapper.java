package com.vallenix.android.business.ke.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an episode tree as the server sends it: the node and the nodes under it.
 */
public class NodeWrapper<T> {
    private T node;
    private List<NodeWrapper<T>> children = new ArrayList<>();

    public T getNode() {
        return node;
    }

    public List<NodeWrapper<T>> getChildren() {
        return children;
    }
}
