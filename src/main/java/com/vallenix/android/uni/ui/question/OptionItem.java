/*
 * One answer row: an OptionItemButton showing the choice marker and a UBB view showing the option
 * text. Binding sets the button's mode, index and state flags before refreshing its drawable and
 * label. While the row is enabled, a click toggles the check or lifts an exclusion, and a long
 * click toggles exclusion; each is reported to the CheckStateListener. Excluded rows draw their
 * text at half opacity.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.UniUbbView;

import unnamed.FontSizeAdjustable;
import unnamed.Logger;
import unnamed.ReportDimens;
import unnamed.ThemeRefreshable;

public class OptionItem extends FbLinearLayout implements ThemeRefreshable, FontSizeAdjustable {
    @ViewId(R.id.option_button) protected OptionItemButton optionButton;
    @ViewId(R.id.ubb_option) private UniUbbView contentView;

    /**
     * Receives toggles and exclusion changes; onCheckStateChanged also fires with false when a
     * checked option is excluded.
     */
    public abstract interface CheckStateListener {
        public void onCheckStateChanged(boolean selected);

        public void onExclusionChanged();
    }

    /**
     * Integer mode constants that the button switches on to pick its drawable and label.
     */
    public static final class ChoiceMode {
        public static final int SINGLE = 1;
        public static final int MULTI = 2;
        public static final int TRUE_FALSE = 3;

        private static final int[] values = new int[]{
                SINGLE,
                MULTI,
                TRUE_FALSE
        };

        protected ChoiceMode() {
        }
    }

    private static int verticalPadding = ReportDimens.optionPadding;
    private static int horizontalPadding = ReportDimens.optionPadding;
    /**
     * Must be set before the first click, since the handlers call it without a null check.
     */
    protected CheckStateListener checkListener;

    public OptionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionItem(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.view_question_option, this);
        Injector.inject(this, this);
        // setEnabled(true) comes after injection because it reads optionButton and installs the
        // click handlers.
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.setOrientation(HORIZONTAL);
        this.setEnabled(true);
    }

    /**
     * Used while answering: checked marks a current selection. The exclusion flag only sticks when
     * the button is enabled and unchecked, so an option passed as both checked and excluded shows
     * as checked.
     */
    public final void bindSingleChoice(int choiceMode, int ubbId, String content, int index, boolean checked, boolean excluded) {
        final OptionItemButton optionButton = this.optionButton;
        optionButton.setChecked(checked);
        optionButton.choiceMode = choiceMode;
        optionButton.answerIndex = index;
        OptionItemButton optionItemButton = optionButton;
        optionItemButton.excluded = optionButton.isEnabled() && !optionButton.isChecked() && excluded;
        optionButton.refreshStyle();
        optionButton.refreshText();
        this.updateDimming();
        this.contentView.setUbbWithId(ubbId, content);
    }

    /**
     * Used when showing the solution: wrong marks a correct option not chosen, halfChecked a
     * correct option chosen, and unanswered a chosen option that is not correct. Exclusion is
     * cleared.
     */
    public final void bindMultiChoice(int choiceMode, int ubbId, String content, int index, boolean correct, boolean chosen) {
        final OptionItemButton optionButton = this.optionButton;
        optionButton.setChecked(chosen);
        optionButton.wrong = (correct && !chosen);
        optionButton.halfChecked = (correct && chosen);
        optionButton.unanswered = (chosen && !correct);
        optionButton.choiceMode = choiceMode;
        optionButton.answerIndex = index;
        optionButton.excluded = false;
        optionButton.refreshStyle();
        optionButton.refreshText();
        this.updateDimming();
        this.contentView.setUbbWithId(ubbId, content);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.optionButton.setEnabled(enabled);
        // Enabling installs fresh click handlers, and disabling removes them, so a locked row
        // ignores taps.
        if (enabled) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // A click on an excluded row only lifts the exclusion and reports that,
                    // leaving the check state unchanged.
                    if (OptionItem.this.optionButton.isExcluded()) {
                        OptionItem.this.setExcluded(false);
                        OptionItem.this.checkListener.onExclusionChanged();
                        return;
                    }
                    OptionItem.this.optionButton.toggle();
                    OptionItem.this.checkListener.onCheckStateChanged(OptionItem.this.optionButton.isChecked());
                }
            });
            // Long press toggles whether the option is excluded
            this.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public final boolean onLongClick(final View view) {
                    if (OptionItem.this.optionButton.isExcluded()) {
                        OptionItem.this.setExcluded(false);
                    } else {
                        // The checked state is read before setExcluded unchecks the button, so
                        // excluding a checked option is also reported as unchecking it.
                        final boolean checked = OptionItem.this.optionButton.isChecked();
                        OptionItem.this.setExcluded(true);
                        if (checked) {
                            OptionItem.this.checkListener.onCheckStateChanged(false);
                        }
                    }
                    OptionItem.this.checkListener.onExclusionChanged();
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        } else {
            this.setOnClickListener(null);
            this.setOnLongClickListener(null);
        }
    }

    public final void setChecked(boolean checked) {
        this.optionButton.setChecked(checked);
    }

    public final boolean isChecked() {
        return this.optionButton.isChecked();
    }

    public final boolean isExcluded() {
        return this.optionButton.isExcluded();
    }

    private void updateDimming() {
        if (this.optionButton.isExcluded()) {
            Logger.setViewAlpha(this.contentView, 0.5f);
            return;
        }
        Logger.setViewAlpha(this.contentView, 1.0f);
    }

    public void setExcluded(boolean excluded) {
        this.optionButton.setExcluded(excluded);
        this.updateDimming();
    }

    public UniUbbView getContentView() {
        return this.contentView;
    }

    @Override
    public final void applyTheme() {
        this.getThemePlugin().applyBackground(this, R.drawable.selector_option_item_bg);
    }

    @Override
    public final void adjustFontSize(int size) {
        this.contentView.onFontSizeChanged(size);
    }

    public void setOnCheckStateChangeListener(final CheckStateListener checkListener) {
        this.checkListener = checkListener;
    }
}
