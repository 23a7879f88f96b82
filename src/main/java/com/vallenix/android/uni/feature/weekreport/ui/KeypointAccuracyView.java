/*
 * Displays one weekly-report row for a keypoint: a label, last week's accuracy as text, and a
 * horizontal histogram of the change. initView inflates the layout and injects the three public
 * views, and the caller fills them in.
 */
package com.vallenix.android.uni.feature.weekreport.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.chart.HorizontalHistogramView;

public class KeypointAccuracyView extends FbLinearLayout {
    @ViewId(R.id.keypoint_label)
    public TextView keypointLabelView;

    @ViewId(R.id.last_week_accuracy)
    public TextView lastWeekAccuracyView;

    @ViewId(R.id.accuracy_change)
    public HorizontalHistogramView accuracyChangeView;

    public KeypointAccuracyView(Context context) {
        super(context);
    }


    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // The children are attached directly to this layout, so inject can find them by id in the
        // next step.
        inflater.inflate(R.layout.keypoint_accuracy_view, this, true);
        Injector.inject(this, this);
    }
}
