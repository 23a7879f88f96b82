package com.vallenix.android.uni.data.course;

import com.vallenix.android.common.data.BaseData;

/**
 * Which practice kinds a course offers: smart practice, quick practice, giant (big question set).
 */
public class CourseConfig extends BaseData {
    private int id;
    private String name;
    private boolean smart;
    private boolean quick;
    private boolean giant;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasSmart() {
        return smart;
    }

    public boolean hasQuick() {
        return quick;
    }

    public boolean hasGiant() {
        return giant;
    }
}
