package com.vallenix.android.business.tiku.common.model;

import com.vallenix.android.common.data.BaseData;

/**
 * A course of a question bank with the settings the home page shows it with: its display type,
 * whether it has a top column, the common subject type and the subject id it was chosen from.
 */
public class CourseWithConfig extends BaseData {

    private int id;
    private String name;
    private String prefix;
    public int type;
    public int topColumn;
    public int typeCommon;
    public String courseSubjectId;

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

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
