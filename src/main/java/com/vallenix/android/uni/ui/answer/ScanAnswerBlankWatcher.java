/*
 * Text watcher for one blank-filling answer row. After each edit it writes the trimmed text into
 * the answer held in the row's tag, tells the row's delegate, and recolours the row for its
 * position. The row needs its tag and delegate set before typing starts.
 */
package com.vallenix.android.uni.ui.answer;

import android.text.Editable;
import android.text.TextWatcher;

import com.vallenix.android.uni.activity.scan.SubmitExerciseActivity;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;

public final class ScanAnswerBlankWatcher implements TextWatcher {

    private ScanAnswerItem item;
    private int position;

    public ScanAnswerBlankWatcher(ScanAnswerItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        SubmitExerciseActivity.AnswerItem2 answerItem = (SubmitExerciseActivity.AnswerItem2) item.getTag();
        BlankFillingAnswer answer = (BlankFillingAnswer) answerItem.answer;
        // Trimming means "  x " is stored as "x", and an entry of only spaces is stored as an
        // empty string.
        answer.setBlank(s.toString().trim());
        item.delegate.onAnswerChanged();
        // Runs after setBlank so that isDone reflects the text just entered.
        item.updateBackground(position, answer.isDone());
    }
}
