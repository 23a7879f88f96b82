/*
 * A blank-filling answer counts as done when at least one blank holds non-blank text. isCorrect
 * compares the blanks position by position with the correct answer, after trimming and with null
 * treated as empty.
 */
package com.vallenix.android.uni.data.question;

/**
 * The texts filled into a question's blanks, one per blank.
 */
public class BlankFillingAnswer extends Answer {
    private String[] blanks;

    public BlankFillingAnswer() {
        super(TYPE_BLANK_FILLING);
    }

    public BlankFillingAnswer(String[] blanks) {
        super(TYPE_BLANK_FILLING);
        this.blanks = blanks;
    }

    public String[] getBlanks() {
        return blanks;
    }

    public int getBlankCount() {
        return blanks == null ? 0 : blanks.length;
    }

    /** Sets a single blank, replacing all blanks. */
    public void setBlank(String blank) {
        // Earlier blanks are dropped, so getBlankCount is 1 after this call.
        this.blanks = new String[]{blank};
    }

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

    @Override
    public boolean isCorrect(Answer correctAnswer) {
        if (!isDone() || !(correctAnswer instanceof BlankFillingAnswer)) {
            return false;
        }
        String[] correct = ((BlankFillingAnswer) correctAnswer).blanks;
        // The counts must match: two filled blanks checked against three correct ones are wrong
        // even if both of them match.
        if (correct == null || correct.length != blanks.length) {
            return false;
        }
        for (int i = 0; i < correct.length; i++) {
            // Both sides are trimmed and null counts as empty text, so " x " equals "x"; the
            // comparison is still case-sensitive.
            String blank = blanks[i] == null ? "" : blanks[i].trim();
            if (!blank.equals(correct[i] == null ? "" : correct[i].trim())) {
                return false;
            }
        }
        return true;
    }
}
