package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A node of a keypoint tree: its id, name and level. The subclass holds the children, of its own
 * type.
 */
public abstract class BaseKeypoint<T extends BaseKeypoint<T>> extends BaseData {
    private int id;
    private String name;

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

    /** The depth in the tree, 0 for a root. */
    public abstract int getLevel();

    public abstract void setLevel(int level);

    /** The children, or null for a leaf. */
    public abstract T[] getChildren();
}
