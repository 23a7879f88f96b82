/*
 * Handles a tap on one option button of a choice row and rebuilds the row's answer from the states
 * of its buttons. It notifies the delegate and, when the row allows only one choice, clears the
 * other buttons. It then collects the indices of the checked buttons into the ChoiceAnswer from
 * the row tag and recolours the row. Buttons are read back from the row's answersContainer, which
 * holds one layout per row of five buttons.
 */
package com.vallenix.android.uni.ui.answer;

import android.view.ViewGroup;

import com.vallenix.android.uni.activity.scan.SubmitExerciseActivity;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.ui.question.OptionItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.Logger;

public final class ScanAnswerOptionListener implements ScanOptionButton.OptionClickListener{

    private ScanAnswerItem item;
    private int optionType;
    private int selectedIndex;
    private int position;

    public ScanAnswerOptionListener(ScanAnswerItem item, int optionType, int selectedIndex,
                                    int position) {
        this.item = item;
        this.optionType = optionType;
        this.selectedIndex = selectedIndex;
        this.position = position;
    }

    @Override
    public final void onOptionClicked() {
        item.delegate.onAnswerChanged();
        SubmitExerciseActivity.AnswerItem2 answerItem = (SubmitExerciseActivity.AnswerItem2) item.getTag();
        ChoiceAnswer answer = (ChoiceAnswer) answerItem.answer;
        List<Integer> selectedOptions = new ArrayList<Integer>();
        for (int row = 0; row < answerItem.optionCount; row++) {
            // Option buttons are laid out in rows of five.
            int rowCount = (int) Math.floor(row / 5f);
            // For option 7, floor(7/5) = 1 picks the second row layout, and 7 - 5 = 2 picks the
            // third button in it.
            ViewGroup layout = (ViewGroup) item.answersContainer.getChildAt(rowCount);
            ScanOptionButton optionButton = (ScanOptionButton) layout.getChildAt(row - rowCount * 5);
            // Only in single and true/false modes are buttons other than selectedIndex unchecked;
            // in multi mode every button keeps its state.
            if ((optionType == OptionItem.ChoiceMode.SINGLE ||
                    optionType == OptionItem.ChoiceMode.TRUE_FALSE) && row != selectedIndex) {
                optionButton.setChoose(false);
            }
            if (optionButton.isChecked()) {
                selectedOptions.add(row);
            }
        }
        // Indices are collected in ascending order, and the list is passed on even when it is
        // empty because nothing is checked.
        answer.setChoice(Logger.toChoice(CollectionUtils.toIntArray(selectedOptions)));
        item.updateBackground(position, answer.isDone());
    }
}
