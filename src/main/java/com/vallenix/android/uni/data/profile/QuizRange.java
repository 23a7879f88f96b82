package com.vallenix.android.uni.data.profile;

import com.vallenix.android.common.data.BaseData;

/**
 * The question ranges of the user's quiz: the ones the user included, and the ranges the quiz
 * offers to choose from.
 */
public class QuizRange extends BaseData {
    private Range[] ranges;
    private QuestionRange[] defaultRanges;

    public Range[] getRanges() {
        return ranges;
    }

    public void setRanges(Range[] ranges) {
        this.ranges = ranges;
    }

    public QuestionRange[] getDefaultRanges() {
        return defaultRanges;
    }
}
