package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A question the user collected (marked as a favourite), kept per user and course.
 */
public class Collect extends BaseData {
    private int questionId;

    public int getQuestionId() {
        return questionId;
    }
}
