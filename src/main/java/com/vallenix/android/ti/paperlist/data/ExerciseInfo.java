package com.vallenix.android.ti.paperlist.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The exercise made from a paper, whose id builds the paper's PDF download URL.
 */
public class ExerciseInfo extends BaseData {
    private long exerciseId;

    public long getExerciseId() {
        return exerciseId;
    }
}
