package com.vallenix.android.business.question.data;

/**
 * An id with its name (a keypoint of a solution, a label of a report).
 */
public class IdName {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
