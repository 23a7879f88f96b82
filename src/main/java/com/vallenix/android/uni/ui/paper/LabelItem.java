/*
 * Builds a list row holding a count, a title and a status line, inflated from view_label_item with
 * report-wide padding and centred vertically; callers write to the three public text views
 * directly.
 */
package com.vallenix.android.uni.ui.paper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportDimens;

public class LabelItem extends FbLinearLayout {

    private static final int horizontalPadding = ReportDimens.horizontalPadding;
    private static final int verticalPadding = ReportDimens.verticalPadding;

    @ViewId(R.id.text_count)
    public TextView countView;

    @ViewId(R.id.text_title)
    public TextView titleView;


    /**
     * Bound to text_status, the same id PaperItemView uses for its difficulty text.
     */
    @ViewId(R.id.text_status)
    public TextView difficultyView;


    public LabelItem(Context context) {
        super(context);
    }

    public LabelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.view_label_item, this, true);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setGravity(Gravity.CENTER_VERTICAL);
        Injector.inject(this, this);
    }
}
