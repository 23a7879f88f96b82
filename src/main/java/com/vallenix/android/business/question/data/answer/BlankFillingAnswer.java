package com.vallenix.android.business.question.data.answer;

/**
 * The answer to a blank-filling question: the texts filled into its blanks, one per blank.
 */
public class BlankFillingAnswer extends Answer {
    private String[] blanks;

    public String[] getBlanks() {
        return blanks;
    }

    /** Done once any blank holds text other than spaces. */
    @Override
    public boolean isDone() {
        if (blanks == null) {
            return false;
        }
        for (String blank : blanks) {
            if (blank != null && !blank.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
