package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.ThemeConfig;
import unnamed.ThemeSwitchable;

public class BlankFillingBlank extends FbLinearLayout implements ThemeSwitchable {
    @ViewId(R.id.edit_blank)
    public EditText blankView;
    @ViewId(R.id.divider)
    private View divider;

    public BlankFillingBlank(final Context context, final AttributeSet set, final int i) {
        super(context, set, i);
    }

    public BlankFillingBlank(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public BlankFillingBlank(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        layoutInflater.inflate(R.layout.view_blank_filling_blank, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
        Injector.inject(this, this);

        this.setColor(ThemeConfig.getInstance().colorTheme);
        // blanks inflated from the same layout share an id, so saved state would give every blank
        // the same restored text
        this.blankView.setSaveEnabled(false);
        // divider colour follows input focus
        this.blankView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(final View view, final boolean b) {
            	BlankFillingBlank.this.setDividerFocused(b);
            }
        });
    }

    public final void setDividerFocused(final boolean b) {
        final DialogManager dialogManager = (this.getThemePlugin());
        int n;
        if (b) {
            n = R.color.blank_input_divider_focused;
        }
        else {
            n = R.color.blank_input_divider;
        }
        dialogManager.setBackground(this.divider, n);
    }

    public String getBlankText() {
        // surrounding whitespace is ignored; whitespace-only input becomes an empty string
        return this.blankView.getText().toString().trim();
    }

    @Override
    public final void refreshTheme() {
        // recomputes the divider from the current focus so a theme switch keeps the focused look
        this.setDividerFocused(this.blankView.hasFocus());
    }

    @Override
    public final void setColor(final int colorTheme) {
        DensityUtils.applyTextColor(this.blankView, colorTheme);
    }
}
