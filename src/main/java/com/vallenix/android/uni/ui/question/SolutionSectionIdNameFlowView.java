/*
 * Fills a solution section whose body is an IdNameFlowLayout from the section layout. bindContent
 * casts the section's view and data to IdNameFlowLayout and IdName[], passes on any stored
 * delegate, and then hands over the items.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.ui.FlowLayout;
import com.vallenix.android.uni.ui.IdNameFlowLayout;

public class SolutionSectionIdNameFlowView extends SolutionSectionView {
    private FlowLayout.Delegate<IdName> delegate;

    @Override
    protected final void bindContent(View view, Object obj) {
        IdNameFlowLayout idNameFlowLayout = (IdNameFlowLayout) view;
        IdName[] names = (IdName[]) obj;
        if (this.delegate != null) {
            idNameFlowLayout.setDelegate(this.delegate);
        }
        idNameFlowLayout.setItems(names);
    }

    public SolutionSectionIdNameFlowView(Context context) {
        super(context);
    }

    public SolutionSectionIdNameFlowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SolutionSectionIdNameFlowView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_solution_section_id_name_flow;
    }

    /**
     * Takes effect only at the next bindContent call; content already bound keeps its previous
     * delegate.
     */
    public void setDelegate(FlowLayout.Delegate<IdName> delegate) {
        this.delegate = delegate;
    }
}
