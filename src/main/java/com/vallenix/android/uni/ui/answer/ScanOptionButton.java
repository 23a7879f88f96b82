/*
 * Checkable option button for the scan answer sheet that draws its background from its option type
 * and value. A click toggles the checked state, redraws the background, and then calls the
 * OptionClickListener if one is set. setChoose changes the state and background without calling
 * the listener, so a row listener can clear other buttons without re-entering itself.
 */
package com.vallenix.android.uni.ui.answer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.question.OptionItem;

public class ScanOptionButton extends CheckedTextView {
    /**
     * optionType and optionValue must be set before the first background update, since
     * updateBackground reads both.
     */
    public int optionType;
    public int optionValue;
    private OptionClickListener listener;

    public interface OptionClickListener {
        public void onOptionClicked();
    }
    public ScanOptionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ScanOptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScanOptionButton(Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor runs this, so the centring, the text colour selector and the click handler
     * apply however the button is created.
     */
    private void initView() {
        this.setGravity(Gravity.CENTER);
        final ScanOptionButton button = this;
        this.setTextColor(getResources().getColorStateList(R.color.selector_text_option_button));
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle comes first so that both the background and the listener see the new
                // state.
                button.toggle();
                button.updateBackground();
                if (listener != null) {
                    listener.onOptionClicked();
                }
            }
        });
    }

    public void setChoose(boolean isChecked) {
        super.setChecked(isChecked);
        updateBackground();
    }

    public void updateBackground() {
        int iconId = 0;
        if (optionType == OptionItem.ChoiceMode.MULTI) {
            iconId = R.drawable.selector_option_btn_multi_scan;
        } else if (optionType == OptionItem.ChoiceMode.SINGLE) {
            iconId = R.drawable.selector_option_btn_single_scan;
        } else if (optionType == OptionItem.ChoiceMode.TRUE_FALSE) {
            // For true/false, value 0 picks the true drawable and any other value picks the false
            // one.
            iconId = (optionValue == 0)? R.drawable.selector_option_btn_true_scan :
                    R.drawable.selector_option_btn_false_scan;
        }
        // An unknown type leaves iconId at 0, which clears the background.
        this.setBackgroundResource(iconId);
    }

    /**
     * Replaces any earlier listener; passing null stops click notifications.
     */
    public void setOnCheckedChangeListener(OptionClickListener listener) {
        this.listener = listener;
    }
}
