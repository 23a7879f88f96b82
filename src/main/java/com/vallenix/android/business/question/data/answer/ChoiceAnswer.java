package com.vallenix.android.business.question.data.answer;

/**
 * The answer to a choice question: the indexes of the options chosen.
 */
public class ChoiceAnswer extends Answer {
    private int[] choices;

    public ChoiceAnswer(int[] choices) {
        this.choices = choices;
    }

    public int[] getChoiceArr() {
        return choices;
    }

    @Override
    public boolean isDone() {
        return choices != null && choices.length > 0;
    }
}
