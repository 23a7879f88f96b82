/*
 * Holds a course's id, prefix and name, each with a getter and a setter; nothing is checked, so a
 * new instance holds 0 and nulls until its fields are set.
 */
package com.vallenix.android.uni.data.course;

import com.vallenix.android.common.data.BaseData;

/**
 * A course (subject) with its id, URL prefix and name.
 */
public class Course extends BaseData {
    private int id;
    private String prefix;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
