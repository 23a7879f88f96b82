package com.vallenix.android.business.question.data.answer;

/**
 * The answer part of a user's answer; each kind of question has its own kind of answer.
 */
public abstract class Answer {

    /** Whether this answer holds anything. */
    public abstract boolean isDone();

    /** Whether the user gave this answer: the same as {@link #isDone}. */
    public boolean isAnswered() {
        return isDone();
    }
}
