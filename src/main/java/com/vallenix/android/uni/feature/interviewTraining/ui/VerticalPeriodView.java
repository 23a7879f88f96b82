/*
 * A small view holding a start-time and an end-time text field, arranged as the vertical_period
 * layout defines. init inflates that layout into this view and injects the two public TextViews,
 * which are null until then. Callers set their text directly.
 */
package com.vallenix.android.uni.feature.interviewTraining.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class VerticalPeriodView extends FbLinearLayout {

    @ViewId(R.id.start_time)
    public TextView startTimeView;

    @ViewId(R.id.end_time)
    public TextView endTimeView;

    public VerticalPeriodView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.init(context, layoutInflater, attrs);
        layoutInflater.inflate(R.layout.vertical_period, this, true);
        Injector.inject(this, this);
    }
}
