/*
 * Payload of the create-exercise call; exerciseId becomes the last segment of the exercise route.
 */
package com.vallenix.android.zjmaterial.ui.auto.data;

import com.vallenix.android.common.data.BaseData;

public class ExerciseData extends BaseData {
    public String coursePrefix;
    public long exerciseId;
}
