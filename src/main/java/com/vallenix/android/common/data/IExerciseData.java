package com.vallenix.android.common.data;

/** Data that belongs to one exercise. */
public interface IExerciseData {
    int getExerciseId();
}
