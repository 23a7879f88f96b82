package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Answer;

/**
 * Answer statistics of a question over all users: how many answered, the correct ratio in
 * percent, and the most common wrong answer.
 */
public class QuestionMeta extends BaseData {
    private int id;
    private int totalCount;
    private double correctRatio;
    private Answer mostWrongAnswer;

    public int getId() {
        return id;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getCorrectRatio() {
        return correctRatio;
    }

    public Answer getMostWrongAnswer() {
        return mostWrongAnswer;
    }
}
