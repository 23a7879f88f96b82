package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * A user's or the correct answer to one question. The type says which kind of answer it is
 * (TYPE_CHOICE, TYPE_BLANK_FILLING); subclasses hold the content.
 */
public class Answer extends BaseData {
    public static final int TYPE_CHOICE = 201;
    public static final int TYPE_BLANK_FILLING = 202;

    protected int type;

    public Answer() {
    }

    public Answer(int type) {
        this.type = type;
    }

    /** An empty answer of the given answer type, or null for a type without content class. */
    public static Answer create(int type) {
        if (type == TYPE_CHOICE) {
            return new ChoiceAnswer();
        } else if (type == TYPE_BLANK_FILLING) {
            return new BlankFillingAnswer();
        }
        return null;
    }

    public int getType() {
        return type;
    }

    /** Whether the user gave any answer content. */
    public boolean isDone() {
        return false;
    }

    /** Whether this answer, done, matches the correct answer. */
    public boolean isCorrect(Answer correctAnswer) {
        return false;
    }

    /** Done but not correct. An answer not done is neither correct nor wrong. */
    public boolean isWrong(Answer correctAnswer) {
        return isDone() && correctAnswer != null && !isCorrect(correctAnswer);
    }
}
