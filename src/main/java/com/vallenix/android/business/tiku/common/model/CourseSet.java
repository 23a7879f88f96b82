package com.vallenix.android.business.tiku.common.model;

import com.vallenix.android.common.data.BaseData;

/**
 * A question bank (course set): id, name, url prefix, and whether it holds several courses.
 */
public class CourseSet extends BaseData {

    private int id;
    private String name;
    private String prefix;
    private boolean multiCourse;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean isMultiCourse() {
        return multiCourse;
    }
}
