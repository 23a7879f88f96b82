package com.vallenix.android.ke.lecture.exercise.summary;

import com.vallenix.android.ke.lecture.exercise.LectureExercise;

import java.util.List;

/** The exercises of a bought lecture that the user has still to do. */
public class ExerciseSummary {
    private int unfinishedCount;
    private List<LectureExercise> userLectureExercises;

    public int getUnfinishedCount() {
        return unfinishedCount;
    }

    public List<LectureExercise> getUserLectureExercises() {
        return userLectureExercises;
    }
}
