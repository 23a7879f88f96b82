/*
 * Fills a solution section whose body is a NameDescFlowLayout from the section layout. bindContent
 * casts the section's view and data to NameDescFlowLayout and NameDesc[], passes on any stored
 * delegate, and then hands over the items.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.NameDesc;
import com.vallenix.android.uni.ui.FlowLayout;
import com.vallenix.android.uni.ui.NameDescFlowLayout;

public class SolutionSectionNameDescFlowView extends SolutionSectionView {
    private FlowLayout.Delegate<NameDesc> delegate;

    @Override
    protected final void bindContent(View view, Object obj) {
        NameDescFlowLayout nameDescFlowLayout = (NameDescFlowLayout) view;
        NameDesc[] descs = (NameDesc[]) obj;
        if (this.delegate != null) {
            nameDescFlowLayout.setDelegate(this.delegate);
        }
        nameDescFlowLayout.setItems(descs);
    }

    public SolutionSectionNameDescFlowView(Context context) {
        super(context);
    }

    public SolutionSectionNameDescFlowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SolutionSectionNameDescFlowView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_solution_section_name_desc_flow;
    }

    /**
     * Takes effect only at the next bindContent call; content already bound keeps its previous
     * delegate.
     */
    public void setDelegate(FlowLayout.Delegate<NameDesc> delegate) {
        this.delegate = delegate;
    }
}
