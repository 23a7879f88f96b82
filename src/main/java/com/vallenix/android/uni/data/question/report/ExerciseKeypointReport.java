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
    private double oldCapacity;
    private boolean optional;
    private ExerciseKeypointReport[] children;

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

    /** The capacity before this exercise; 0 where the user had none on the keypoint. */
    public double getOldCapacity() {
        return oldCapacity;
    }

    /** Whether the keypoint is an elective part of the exam. */
    public boolean isOptional() {
        return optional;
    }

    /** The keypoint's sub-keypoints; null for a leaf. */
    public ExerciseKeypointReport[] getChildren() {
        return children;
    }
}
