package com.vallenix.android.uni.data.sikao;

import com.vallenix.android.common.data.BaseData;

/**
 * One round of practice on a keypoint: which round (count, from 1), how many questions were
 * answered and how many correctly.
 */
public class ProgressReport extends BaseData {
    private int count;
    private int answerCount;
    private int correctCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }
}
