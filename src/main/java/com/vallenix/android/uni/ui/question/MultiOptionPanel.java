/*
 * Multiple-choice option list. On every change, each enabled row rebuilds the sorted list of
 * checked option indices from the row tags and passes it to the attached AnswerCallback. Exclusion
 * changes are persisted through submitAnswers instead. getAnswers builds the same sorted list on
 * demand.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerStatusHelper;
import unnamed.CollectionUtils;

public class MultiOptionPanel extends OptionPanel {
    public MultiOptionPanel(Context context) {
        super(context);
    }

    public MultiOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiOptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void configureItem(final OptionItem item, final int index, final boolean locked) {
        // The base call stores the index as the row tag, which the collection below reads back.
        super.configureItem(item, index, locked);

        // Locked rows get no listener and cannot be toggled.
        if (locked) {
            item.setEnabled(false);
        } else {
            final MultiOptionPanel multiOptionPanel = this;
            item.setOnCheckStateChangeListener(new OptionItem.CheckStateListener() {
                @Override
                public final void onCheckStateChanged(final boolean checked) {
                    // The callback is read at event time, so it must be attached before the user
                    // checks an option.
                    AnswerCallback callback = multiOptionPanel.answerCallback;
                    List<Integer> answers = new ArrayList<>();
                    // Scans all children in order; e.g. with rows 3 and 0 checked it yields [0, 3]
                    // after sorting.
                    for (int i = 0; i < multiOptionPanel.getChildCount(); ++i) {
                        final View child = multiOptionPanel.getChildAt(i);
                        if (child instanceof OptionItem) {
                            final OptionItem option = (OptionItem) child;
                            if (option.isChecked()) {
                                answers.add((Integer) option.getTag());
                            }
                        }
                    }
                    callback.onAnswersChanged(AnswerStatusHelper.sortAnswers(CollectionUtils.toIntArray(answers)));
                }

                @Override
                public final void onExclusionChanged() {
                    // Exclusion changes are saved rather than reported as answers.
                    multiOptionPanel.submitAnswers();
                }
            });
        }
    }
    
    @Override
    protected final String formatOptionLabel(int index, String text) {
        return AnswerStatusHelper.formatOption(index, text);
    }
    
    public final int[] getAnswers() {
        final List<Integer> list = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);
            if (child instanceof OptionItem) {
                final OptionItem optionItem = (OptionItem)child;
                if (optionItem.isChecked()) {
                    list.add((Integer)optionItem.getTag());
                }
            }
        }
        return AnswerStatusHelper.sortAnswers(CollectionUtils.toIntArray(list));
    }
    
    @Override
    protected final int getChoiceMode() {
        // Makes each row draw the multiple-choice button style.
        return OptionItem.ChoiceMode.MULTI;
    }
}
