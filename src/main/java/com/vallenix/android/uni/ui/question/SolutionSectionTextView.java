/*
 * Shows a labelled block of plain text, using the shared section layout and a TextView inflated
 * from its own layout, with the section's theme colour and adjustable text size.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;

import unnamed.DensityUtils;
import unnamed.TextSizeAdjustable;

public class SolutionSectionTextView extends SolutionSectionView<TextView, String> implements TextSizeAdjustable {

    public SolutionSectionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionSectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionTextView(Context context) {
        super(context);
    }

    protected int getLayoutId() {
        return R.layout.view_solution_section_text;
    }

    /**
     * Sets the string as-is; bind calls this after setting the label.
     */
    protected void bindContent(TextView contentView, String data) {
        contentView.setText(data);
    }

    @Override
    public void onApplyTheme() {
        super.onApplyTheme();
        getThemePlugin().applyTextColor(content, R.color.text_content);
    }

    /**
     * Unlike the note view, the size is applied through DensityUtils rather than passed to
     * setTextSize directly.
     */
    @Override
    public void setTextSize(int groupType) {
        DensityUtils.applyTextSize(content, groupType);
    }
}
