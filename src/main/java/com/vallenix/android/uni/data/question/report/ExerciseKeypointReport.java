package com.vallenix.android.uni.data.question.report;

import com.vallenix.android.common.data.BaseData;

/**
 * How the user did on one keypoint of an exercise.
 */
public class ExerciseKeypointReport extends BaseData {
    private int id;
    private String name;
    private int count;
    private int answerCount;
    private int correctCount;
    private double capacity;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public double getCapacity() {
        return capacity;
    }
}
