/*
 * Displays a keypoint's practice speed and how it changed in a weekly report, using a name, a
 * speed text, an arrow image and a change number. initView inflates the layout into this view,
 * then injects the four public views for the caller to fill in.
 */
package com.vallenix.android.uni.feature.weekreport.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class PracticeSpeedChangeView extends FbLinearLayout {
    @ViewId(R.id.keypoint)
    public TextView keypointView;

    @ViewId(R.id.keypoint_practice_speed)
    public TextView keypointPracticeSpeedView;

    @ViewId(R.id.speed_change_arrow)
    public ImageView speedChangeArrow;

    @ViewId(R.id.speed_change_number)
    public TextView speedChangeNumberView;

    public PracticeSpeedChangeView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.practice_speed_change_view, this, true);
        // This must come after the inflate call, because the injected ids do not exist in this
        // view until then.
        Injector.inject(this, this);
    }
}
