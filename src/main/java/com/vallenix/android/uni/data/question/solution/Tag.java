package com.vallenix.android.uni.data.question.solution;

/**
 * A tag of a solution: its id and name, and a description in UBB.
 */
public class Tag extends IdName {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
