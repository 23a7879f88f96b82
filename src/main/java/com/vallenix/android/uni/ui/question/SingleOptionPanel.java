/*
 * A single-choice option panel. It disables option items when a submit button is shown. Otherwise
 * it keeps one item checked by unchecking the rest, reports the checked item's position through
 * answerCallback, and submits answers at once when an exclusion changes.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AnswerStatusHelper;

public class SingleOptionPanel extends OptionPanel {
    public SingleOptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SingleOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleOptionPanel(Context context) {
        super(context);
    }

    @Override
    protected final void configureItem(final OptionItem item, final int index, boolean showSubmitButton) {
        super.configureItem(item, index, showSubmitButton);
        // With a submit button, each item is disabled and gets no check listener here.
        if (showSubmitButton) {
            item.setEnabled(false);
        } else {
            item.setOnCheckStateChangeListener(new OptionItem.CheckStateListener() {
                @Override
                public final void onCheckStateChanged(boolean selected) {
                    if (selected) {
                        AnswerCallback answerCallback = SingleOptionPanel.this.answerCallback;
                        // keep only the newly checked item selected
                        int checked = -1;
                        // Example: options sit at child positions 0 to 3, and the item at 1 is
                        // checked, then the item at 2. The item at 1 is unchecked and the callback
                        // receives [2]; the value is the child position, not the index parameter.
                        for (int i = 0; i < SingleOptionPanel.this.getChildCount(); i++) {
                            View child = SingleOptionPanel.this.getChildAt(i);
                            if ((child instanceof OptionItem) && ((OptionItem) child).isChecked()) {
                                if (((OptionItem) child) == item) {
                                    checked = i;
                                } else {
                                    ((OptionItem) child).setChecked(false);
                                }
                            }
                        }
                        // Reports an empty array if this item was not found checked.
                        answerCallback.onAnswersChanged(checked == -1 ? new int[0] : new int[]{checked});
                    } else {
                        // Unchecking the only selection reports no answers.
                        SingleOptionPanel.this.answerCallback.onAnswersChanged(new int[0]);
                    }
                }

                @Override
                public final void onExclusionChanged() {
                    SingleOptionPanel.this.submitAnswers();
                }
            });
        }
    }

    @Override
    protected int getChoiceMode() {
        return OptionItem.ChoiceMode.SINGLE;
    }

    @Override
    protected String formatOptionLabel(int itemIndex, String item) {
        // The label text comes from AnswerStatusHelper.formatLabel with the item index.
        return AnswerStatusHelper.formatLabel(itemIndex, item);
    }
}
