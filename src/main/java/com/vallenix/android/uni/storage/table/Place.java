package com.vallenix.android.uni.storage.table;

/**
 * One place of the region list: a province (type 1), a city (type 2) or a county (type 3), under
 * the place whose id is parentId.
 */
public class Place {
    private int id;
    private String name;
    private int type;
    private int parentId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getParentId() {
        return parentId;
    }
}
