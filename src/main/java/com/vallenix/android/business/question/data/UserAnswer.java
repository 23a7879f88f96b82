package com.vallenix.android.business.question.data;

import com.vallenix.android.business.question.data.answer.Answer;

/**
 * The user's answer to one question of an exercise: the answer type, question id and index in the
 * sheet, the answer itself and the seconds spent on it.
 */
public class UserAnswer {
    private int type;
    private int questionId;
    private int questionIndex;
    private Answer answer;
    public int time;

    /** An empty answer, to no question. */
    public UserAnswer() {
    }

    public UserAnswer(int type, int questionId, int questionIndex) {
        this.type = type;
        this.questionId = questionId;
        this.questionIndex = questionIndex;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /** Whether the question has been answered. */
    public boolean isDone() {
        return answer != null && answer.isDone();
    }
}
