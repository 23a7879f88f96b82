package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's answer to the question at questionIndex of an exercise, with the seconds spent.
 */
public class UserAnswer extends BaseData {
    private int questionId;
    private int questionIndex;
    private int time;
    private Answer answer;

    public UserAnswer() {
    }

    /** Starts with an empty answer of the given answer type (none for an unknown type). */
    public UserAnswer(int answerType, int questionId, int questionIndex) {
        this.answer = Answer.create(answerType);
        this.questionId = questionId;
        this.questionIndex = questionIndex;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }
}
