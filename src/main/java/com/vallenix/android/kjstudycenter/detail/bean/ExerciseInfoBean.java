/*
 * Data holder pairing an exercise id with its tikuCoursePrefix string.
 */
package com.vallenix.android.kjstudycenter.detail.bean;

import com.vallenix.android.common.data.BaseData;

public class ExerciseInfoBean extends BaseData {

    public long exerciseId;

    public String tikuCoursePrefix;
}
