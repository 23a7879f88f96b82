/*
 * Answer-sheet row with an index label and a container of answer controls, whose background shows
 * answer progress. buildView inflates the row and looks up both views by id. The delegate reports
 * answer changes and scan mode, and the watcher and option listener in this package read it
 * directly. getOptionType maps a question type to the choice mode used by the option buttons.
 */
package com.vallenix.android.uni.ui.answer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.question.OptionItem;

import unnamed.Logger;

public class ScanAnswerItem extends FbLinearLayout {
    public TextView indexView;
    public LinearLayout answersContainer;

    /**
     * Package-private so the blank watcher and option listener can reach it; it must be set before
     * updateBackground runs.
     */
    AnswerDelegate delegate;

    public interface AnswerDelegate {
        public void onAnswerChanged();

        public boolean isScanMode();
    }

    public ScanAnswerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScanAnswerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanAnswerItem(Context context) {
        super(context);
    }

    @Override
    protected final void buildView(Context context, LayoutInflater layoutInflater, AttributeSet attributeSet) {
        super.buildView(context, layoutInflater, attributeSet);
        setOrientation(LinearLayout.HORIZONTAL);
        layoutInflater.inflate(R.layout.view_scan_answer_item, this);
        indexView = (TextView) findViewById(R.id.text_index);
        answersContainer = (LinearLayout) findViewById(R.id.container_answers);
    }

    /**
     * True/false is tested first, then single choice; any other type falls back to multiple
     * choice.
     */
    public static int getOptionType(int questionType) {
        return Logger.isTrueFalse(questionType) ? OptionItem.ChoiceMode.TRUE_FALSE :
                (Logger.isSingleChoice(questionType) ? OptionItem.ChoiceMode.SINGLE : OptionItem.ChoiceMode.MULTI);
    }

    public void updateBackground(int index, boolean isDone) {
        // In scan mode, an unanswered row takes the not-answered colour whatever its index.
        if (delegate.isScanMode() && !isDone) {
            this.setBackgroundColor(getResources().getColor(R.color.bg_scan_not_answer));
        } else {
            // Rows alternate colours in bands of five: index 3 gives section 1, index 7 gives
            // section 2, and index 12 (12 % 10 = 2) gives section 1 again.
            if (index % 10 < 5) {
                this.setBackgroundColor(getResources().getColor(R.color.bg_scan_section_1));
            } else {
                this.setBackgroundColor(getResources().getColor(R.color.bg_scan_section_2));
            }
        }
    }

    public void setDelegate(AnswerDelegate delegate) {
        this.delegate = delegate;
    }
}
