/*
 * A choice answer whose indexes are joined into one string. Correctness is a plain string match
 * after spaces are removed, so order matters and "0,2" does not equal "2,0".
 */
package com.vallenix.android.uni.data.question;

/**
 * Chosen option indexes, kept as a comma-separated string such as "0,2".
 */
public class ChoiceAnswer extends Answer {
    private String choice;

    public ChoiceAnswer() {
        super(TYPE_CHOICE);
    }

    public ChoiceAnswer(int[] choices) {
        super(TYPE_CHOICE);
        // Joins the indexes with commas and no spaces: {0, 2} gives "0,2". A null or empty array
        // gives empty text, which isDone counts as not done.
        StringBuilder builder = new StringBuilder();
        if (choices != null) {
            for (int i = 0; i < choices.length; i++) {
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(choices[i]);
            }
        }
        this.choice = builder.toString();
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    @Override
    public boolean isDone() {
        return choice != null && !choice.trim().isEmpty();
    }

    @Override
    public boolean isCorrect(Answer correctAnswer) {
        if (!isDone() || !(correctAnswer instanceof ChoiceAnswer)) {
            return false;
        }
        String correct = ((ChoiceAnswer) correctAnswer).choice;
        // Only space characters are stripped, so "0, 2" matches "0,2", but other whitespace
        // differences do not.
        return correct != null && choice.replace(" ", "").equals(correct.replace(" ", ""));
    }
}
