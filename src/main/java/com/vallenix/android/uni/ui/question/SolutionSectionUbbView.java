/*
 * Shows a labelled block of UBB markup in a UniUbbView, binding each block as a pair of content id
 * and markup text. Font-size changes and the enclosing scroll view are passed on to that inner
 * view.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ScrollView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.UniUbbView;

import unnamed.TextSizeAdjustable;

public class SolutionSectionUbbView extends SolutionSectionView<UniUbbView, Pair<Integer, String>> implements TextSizeAdjustable {

    public SolutionSectionUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionSectionUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionUbbView(Context context) {
        super(context);
    }

    protected int getLayoutId() {
        return R.layout.view_solution_section_ubb;
    }

    /**
     * The Pair carries the content id in first and the markup in second; bindUbb builds it in that
     * order.
     */
    protected void bindContent(UniUbbView contentView, Pair<Integer, String> data) {
        contentView.setUbbWithId(data.first.intValue(), data.second);
    }

    /**
     * Wraps the id and markup into the Pair that bind expects, so callers need not build it
     * themselves.
     */
    public void bindUbb(String label, int contentId, String ubb) {
        super.bind(label, new Pair<Integer, String>(Integer.valueOf(contentId), ubb));
    }

    /**
     * Passes the scroll view straight on to the UBB content view.
     */
    public void setScrollView(final ScrollView scrollView) {
        content.setScrollView(scrollView);
    }

    @Override
    public void setTextSize(int groupType) {
        content.onFontSizeChanged(groupType);
    }
}
