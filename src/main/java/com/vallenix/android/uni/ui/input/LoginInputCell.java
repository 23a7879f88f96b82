/*
 * Styles a RichInputCell for login: applyConfig runs the base setup, then sets a three-space label
 * divider and the login text and hint colours. The divider-colour overrides feed the base focus
 * listener, which picks the focused or normal login divider colour.
 */
package com.vallenix.android.uni.ui.input;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.kuaiji.R;

public class LoginInputCell extends RichInputCell {
    public LoginInputCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoginInputCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginInputCell(Context context) {
        super(context);
    }

    @Override
    protected final void applyConfig() {
        super.applyConfig();
        labelDivider.setText("   ");
        inputView.setTextColor(getResources().getColor(R.color.login_text_edit));
        inputView.setHintTextColor(getResources().getColor(R.color.login_text_edit_hint));
    }

    @Override
    protected final int getDividerColor() {
        return R.color.login_input_divider;
    }

    @Override
    protected final int getFocusedDividerColor() {
        return R.color.login_input_divider_focused;
    }
}
