package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What every node of a keypoint tree has: its id and name, whether it is optional (an elective
 * part of the exam), its depth in the tree and its children of the same kind.
 *
 * @param <T> the node type of the tree
 */
public abstract class BaseKeypoint<T extends BaseKeypoint<T>> extends BaseData {
    private int id;
    private String name;
    private boolean optional;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOptional() {
        return optional;
    }

    public abstract int getLevel();

    public abstract void setLevel(int level);

    /** The child nodes; may be null for a leaf. */
    public abstract T[] getChildren();
}
