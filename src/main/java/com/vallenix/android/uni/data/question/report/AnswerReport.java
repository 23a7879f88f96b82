package com.vallenix.android.uni.data.question.report;

import com.vallenix.android.common.data.BaseData;

/**
 * How one question of a report was answered: the answer status (STATUS_*) and the seconds spent.
 */
public class AnswerReport extends BaseData {
    public static final int STATUS_CORRECT = 1;
    public static final int STATUS_WRONG = -1;
    public static final int STATUS_UNANSWERED = 0;

    private int questionId;
    private int status;
    private int time;

    public int getQuestionId() {
        return questionId;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public boolean isCorrect() {
        return status == STATUS_CORRECT;
    }

    public boolean isWrong() {
        return status == STATUS_WRONG;
    }
}
