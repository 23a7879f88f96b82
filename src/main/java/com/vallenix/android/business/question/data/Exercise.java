package com.vallenix.android.business.question.data;

import java.util.HashMap;
import java.util.Map;

/**
 * An exercise: its sheet and the user's answers, keyed by the question's index in the sheet.
 */
public class Exercise {
    private int id;
    public Sheet sheet;
    private Map<Long, UserAnswer> userAnswers = new HashMap<>();

    public int getId() {
        return id;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public Map<Long, UserAnswer> getUserAnswers() {
        if (userAnswers == null) {
            userAnswers = new HashMap<>();
        }
        return userAnswers;
    }

    /** The answer to the question at this index of the sheet; null when there is none. */
    public UserAnswer getUserAnswer(int index) {
        return getUserAnswers().get((long) index);
    }
}
