package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.BaseData;

/**
 * An id with its display name (keypoints, tags, labels, filter items).
 */
public class IdName extends BaseData {
    private int id;
    private String name;

    public IdName() {
    }

    public IdName(String name) {
        this.name = name;
    }

    public IdName(int id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
