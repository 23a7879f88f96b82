package com.vallenix.android.business.tiku.common.model;

import com.vallenix.android.common.data.BaseData;

/**
 * The lesson (ke) course set that goes with a favorite quiz: id, name and url prefix.
 */
public class KeCourseSet extends BaseData {

    private int id;
    private String name;
    private String prefix;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }
}
