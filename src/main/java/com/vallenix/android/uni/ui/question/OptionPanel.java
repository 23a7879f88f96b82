/*
 * Base for a question's option lists. createPanel picks a subclass from the choice mode.
 * bindOptions rebuilds one OptionItem row per option, tags it with its index and lets the subclass
 * wire it in configureItem. It then binds the row either in solution style or in answering style
 * with stored exclusions. submitAnswers writes exclusions back per group id and sub-index, and the
 * next bind reads them again; methods that walk optionItems need bindOptions to have run first.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.ui.UniUbbView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import unnamed.AnswerStatusHelper;
import unnamed.CollectionUtils;
import unnamed.ExcludedOptionStore;
import unnamed.FontSizeAdjustable;
import unnamed.IntArrayHelper;
import unnamed.Logger;

public abstract class OptionPanel extends FbLinearLayout implements FontSizeAdjustable {
    private List<OptionItem> optionItems;
    private int groupId;
    private int subIndex;
    private boolean needsSave;
    protected AnswerCallback answerCallback;

    public OptionPanel(final Context context, final AttributeSet set, final int defStyle) {
        super(context, set, defStyle);
    }

    public OptionPanel(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public OptionPanel(final Context context) {
        super(context);
    }

    /**
     * Returns null for any mode that none of the checks match, so callers must handle that.
     */
    public static OptionPanel createPanel(final Context context, int choiceMode) {
        if (Logger.isSingleChoiceType(choiceMode)) {
            return new SingleOptionPanel(context);
        }
        if (Logger.isMultiChoiceType(choiceMode) || choiceMode == 3) {
            return new MultiOptionPanel(context);
        }
        if (choiceMode == 5) {
            return new TrueOrFalseOptionPanel(context);
        }
        return null;
    }

    @Override
    protected final void init(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        super.init(context, layoutInflater, set);
        this.setOrientation(VERTICAL);
    }

    public void setScrollView(final ScrollView sv) {
        for (final OptionItem optionItem : this.optionItems) {
            optionItem.getContentView().setScrollView(sv);
        }
    }

    public final void bindOptions(final int ubbId, final int groupId, final int subIndex, final String[] options, final int[] answers, final boolean showSolution, final boolean needsSave, final int[] userAnswers) {
        this.removeAllViews();
        this.groupId = groupId;
        this.subIndex = subIndex;
        // needsSave both unlocks the rows and enables saving exclusions.
        this.needsSave = needsSave;
        this.optionItems = new ArrayList<OptionItem>();
        // Arrays.equals compares in order, e.g. [1, 2] equals [1, 2] but not [2, 1].
        final boolean allCorrect = userAnswers != null && Arrays.equals(userAnswers, answers);
        Set<Integer> excludableIndices = null;
        // Stored exclusions are loaded only when answering; in solution mode the set stays null
        // and is not read.
        if (!showSolution) {
            excludableIndices = ExcludedOptionStore.getInstance().getExcludedOptions(groupId, subIndex);
        }
        for (int i = 0; i < options.length; ++i) {
            String trim = "";
            if (!IntArrayHelper.isEmpty(options)) {
                trim = options[i].trim();
            }
            final String formatOptionLabel = this.formatOptionLabel(i, trim);
            final OptionItem optionItem = new OptionItem(this.getContext());
            this.optionItems.add(optionItem);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // configureItem runs before binding so that a locked row is already disabled when
            // bindSingleChoice decides whether the exclusion sticks.
            this.configureItem(optionItem, i, !needsSave);
            this.addView(optionItem, layoutParams);
            final boolean inAnswers = IntArrayHelper.contains(answers, i);
            if (showSolution) {
                final boolean inUserAnswers = IntArrayHelper.contains(userAnswers, i);
                // When the user's answer matches exactly, correct is passed as false, so no option
                // is marked as missed and only the chosen marks remain.
                if (allCorrect) {
                    optionItem.bindMultiChoice(this.getChoiceMode(), ubbId, formatOptionLabel, i, false, inUserAnswers);
                } else {
                    optionItem.bindMultiChoice(this.getChoiceMode(), ubbId, formatOptionLabel, i, inAnswers, inUserAnswers);
                }
            } else {
                // While answering, answers holds the current selections, so membership sets the
                // checked state.
                optionItem.bindSingleChoice(this.getChoiceMode(), ubbId, formatOptionLabel, i, inAnswers, excludableIndices.contains(i));
            }
        }
    }

    protected abstract String formatOptionLabel(int index, String text);

    protected void configureItem(final OptionItem optionItem, final int index, final boolean locked) {
        optionItem.setTag(index);
    }

    /**
     * Saves the sorted indices of the excluded rows, but only for editable panels; bindOptions
     * reads them back through getExcludedOptions.
     */
    protected final void submitAnswers() {
        if (this.needsSave) {
            final ExcludedOptionStore instance = ExcludedOptionStore.getInstance();
            final int groupId = this.groupId;
            final int subIndex = this.subIndex;
            final List<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < this.getChildCount(); ++i) {
                final View child = this.getChildAt(i);
                if (child instanceof OptionItem) {
                    final OptionItem optionItem = (OptionItem)child;
                    if (optionItem.isExcluded()) {
                        list.add((Integer)optionItem.getTag());
                    }
                }
            }
            instance.saveExcludedOptions(groupId, subIndex, AnswerStatusHelper.sortAnswers(CollectionUtils.toIntArray(list)));
        }
    }

    protected abstract int getChoiceMode();

    public List<UniUbbView> getUbbViews() {
        final LinkedList<UniUbbView> list = new LinkedList<UniUbbView>();
        final Iterator<OptionItem> iterator = this.optionItems.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().getContentView());
        }
        return list;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // Never intercepts, so taps and long presses always reach the rows.
        return false;
    }

    @Override
    public final void adjustFontSize(final int size) {
        final Iterator<OptionItem> iterator = this.optionItems.iterator();
        while (iterator.hasNext()) {
            iterator.next().adjustFontSize(size);
        }
    }

    public abstract static class AnswerCallback
    {
        /**
         * Attaches by writing the panel's field, so a panel keeps only the last callback attached.
         */
        public final void attach(final OptionPanel optionPanel) {
            optionPanel.answerCallback = this;
        }

        public abstract void onAnswersChanged(final int[] answers);
    }

    /** The same as {@link #adjustFontSize(int)}. */
    public void setTextSize(int sp) {
        adjustFontSize(sp);
    }
}
