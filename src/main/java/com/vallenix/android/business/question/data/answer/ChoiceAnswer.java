package com.vallenix.android.business.question.data.answer;

/**
 * The answer to a choice question: the indexes of the options chosen, kept as text such as "0,2"
 * (empty for none).
 */
public class ChoiceAnswer extends Answer {
    private String choice = "";

    public ChoiceAnswer(int[] choices) {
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

    public void setChoice(String choice) {
        this.choice = choice == null ? "" : choice;
    }

    /** The indexes chosen, in order; empty when none is. */
    public int[] getChoiceArr() {
        if (choice == null || choice.trim().isEmpty()) {
            return new int[0];
        }
        String[] parts = choice.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    @Override
    public boolean isDone() {
        return choice != null && !choice.trim().isEmpty();
    }
}
