package com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data;

import com.vallenix.android.common.data.BaseData;

/**
 * Response of createExercise. Only exerciseId is read, to build the exercise route.
 */
public class ExerciseData extends BaseData {

    public long exerciseId;

    public String coursePrefix;
}
