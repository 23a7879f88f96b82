/*
 * Choice marker for an option row: a CheckedTextView whose background drawable and label colour
 * are chosen from its mode, answer index and state flags. Callers set the package fields and then
 * call refreshStyle and refreshText. applyTheme repeats both calls when the theme changes.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.vallenix.android.kuaiji.R;

import unnamed.AnswerStatusHelper;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.Logger;
import unnamed.ThemeRefreshable;

public class OptionItemButton extends CheckedTextView implements ThemeRefreshable {

    private static final int buttonPadding = DensityUtils.dpToPx(2);
    int answerIndex;
    int choiceMode;
    /**
     * Raw flag; isExcluded honours it only while the button is enabled and unchecked.
     */
    boolean excluded;
    boolean halfChecked = false;
    boolean unanswered = false;
    boolean wrong = false;

    public OptionItemButton(final Context context) {
        super(context);
        this.initView();
    }

    public OptionItemButton(final Context context, final AttributeSet set) {
        super(context, set);
        this.initView();
    }

    public OptionItemButton(final Context context, final AttributeSet set, final int defStyle) {
        super(context, set, defStyle);
        this.initView();
    }

    private void initView() {
        this.setGravity(Gravity.CENTER);
        this.setPadding(0, 0, 0, OptionItemButton.buttonPadding);
    }

    /**
     * Precedence for single choice is excluded, then wrong, then the normal selector; multiple
     * choice also checks halfChecked before the selector. True/false uses the true drawable for
     * index 0 and the false one otherwise, each with an excluded variant.
     */
    void refreshStyle() {
        int resourceId = 0;
        if (this.choiceMode == OptionItem.ChoiceMode.SINGLE) {
            if (this.isExcluded()) {
                resourceId = R.drawable.option_btn_single_excluded;
            } else if (this.wrong) {
                resourceId = R.drawable.option_btn_wrong;
            } else {
                resourceId = R.drawable.selector_option_btn_single;
            }
        } else if (this.choiceMode == OptionItem.ChoiceMode.MULTI) {
            if (this.isExcluded()) {
                resourceId = R.drawable.option_btn_multi_excluded;
            } else if (this.wrong) {
                resourceId = R.drawable.option_btn_multi_wrong;
            } else if (this.halfChecked) {
                resourceId = R.drawable.option_btn_multi_half;
            } else {
                resourceId = R.drawable.selector_option_btn_multi;
            }
        } else if (this.choiceMode == OptionItem.ChoiceMode.TRUE_FALSE) {
            resourceId = ((this.answerIndex == 0) ? (this.isExcluded() ? R.drawable.option_btn_true_excluded : R.drawable.selector_option_btn_true) : (this.isExcluded() ? R.drawable.option_btn_false_excluded : R.drawable.selector_option_btn_false));
        }
        this.getThemePlugin().applyBackground(this, resourceId);
    }

    void refreshText() {
        // True/false buttons carry no text; the drawable alone marks them.
        if (this.choiceMode == OptionItem.ChoiceMode.TRUE_FALSE) {
            this.setText("");
        } else {
            this.setText(AnswerStatusHelper.getOptionLabel(this.answerIndex));
            int textColor = R.color.selector_text_option_button;
            // Colour precedence: unanswered (multiple choice only), then excluded, then wrong or
            // halfChecked, otherwise the default selector colour.
            if (OptionItem.ChoiceMode.MULTI == this.choiceMode && this.unanswered) {
                textColor = R.color.text_option_btn_multi_wrong_not_answer;
            } else if (this.isExcluded()) {
                textColor = R.color.text_option_btn_excluded;
            } else if (this.wrong || this.halfChecked) {
                textColor = R.color.text_option_btn_user;
            }
            this.getThemePlugin().applyTextColor(this, textColor);
        }
    }

    /**
     * Derived value, so checking the button hides the exclusion without clearing the flag.
     */
    public final boolean isExcluded() {
        return this.isEnabled() && !this.isChecked() && this.excluded;
    }

    public void setExcluded(final boolean excluded) {
        // Unchecks first so that excluding a checked option succeeds; the flag is still dropped
        // when the button is disabled.
        this.setChecked(false);
        final OptionItemButton optionItemButton = this;
        optionItemButton.excluded = (optionItemButton.isEnabled() && !this.isChecked() && excluded);
        this.refreshStyle();
        this.refreshText();
    }

    @Override
    public final void applyTheme() {
        this.refreshStyle();
        this.refreshText();
    }

    @Override
    public final boolean isThemeEnabled() {
        return Logger.isThemeSupported(this.getContext());
    }

    public DialogManager getThemePlugin() {
        return DialogManager.getInstance();
    }
}
