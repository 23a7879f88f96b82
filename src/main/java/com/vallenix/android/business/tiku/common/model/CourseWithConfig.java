package com.vallenix.android.business.tiku.common.model;

/**
 * A course of a question bank with the settings the home page shows it with: its display type,
 * whether it has a top column, the common subject type and the subject id it was chosen from.
 */
public class CourseWithConfig extends Course {

    public int type;
    public int topColumn;
    public int typeCommon;
    public String courseSubjectId;
    /** Whether the course's paper list offers the entry to all of its papers. */
    private boolean showAllPaper;

    public boolean showAllPaper() {
        return showAllPaper;
    }
}
