package com.vallenix.android.uni.data.paper;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Exercise;

/**
 * A past or mock paper and, once the user started it, the exercise made from it.
 */
public class Paper extends BaseData {
    private int id;
    private String name;
    private Exercise exercise;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Exercise getExercise() {
        return exercise;
    }
}
