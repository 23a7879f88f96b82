package com.vallenix.android.business.ke.data;

import java.util.List;

/**
 * A lecture (a course on sale) as the ke API sends it.
 */
public class Lecture {
    private long id;
    private String title;
    private String brief;
    private boolean canAudition;
    private float price;
    private List<Teacher> teachers;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public boolean isCanAudition() {
        return canAudition;
    }

    /** The price in yuan. */
    public float getPrice() {
        return price;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }
}
