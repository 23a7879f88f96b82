/*
 * Wraps an integer status, where any positive value counts as submitted.
 */
package com.vallenix.android.kjstudycenter.detail.bean;

import com.vallenix.android.common.data.BaseData;

public class ExerciseStatus extends BaseData {

    public int status;

    public boolean isSubmitted() {
        return this.status > 0;
    }
}
