/*
 * Single-choice option panel in true/false mode. It labels position 0 "正确" and every other
 * position "错误", ignoring the choice text.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;

public class TrueOrFalseOptionPanel extends SingleOptionPanel {

    public TrueOrFalseOptionPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TrueOrFalseOptionPanel(Context context) {
        super(context);
    }

    public TrueOrFalseOptionPanel(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
    }

    @Override
    protected final int getChoiceMode() {
        return OptionItem.ChoiceMode.TRUE_FALSE;
    }

    @Override
    protected final String formatOptionLabel(int position, String choice) {
        return position == 0 ? "正确" : "错误";
    }

}
