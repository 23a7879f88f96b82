/*
 * A linear layout that shows one themed tip line. The constructors only delegate to the base
 * class, and setup happens in the initView override, which inflates the tip layout and binds
 * tipView. Both setTipText and applyTheme depend on that binding.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class HeaderTipView extends FbLinearLayout {
    @ViewId(R.id.text_tip)
    private TextView tipView;

    public HeaderTipView(Context context) {
        super(context);
    }

    public HeaderTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Inflation must come before injection so that text_tip exists when Injector fills
        // tipView.
        inflater.inflate(R.layout.view_tip_header, this, true);
        Injector.inject(this, this);
    }

    public final void setTipText(String text) {
        this.tipView.setText(text);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(this.tipView, R.color.text_header_tip);
        // The cast to View picks the background overload, so the tip's text colour and background
        // colour both follow the theme.
        getThemePlugin().applyBackgroundColor((View) this.tipView, R.color.bg_header_tip);
    }
}
