/*
 * A row view for one daily interview that shows how many attendant places remain. init inflates
 * live_info_item into this view and injects the annotated children, which stay null until then.
 * bindInterview clears any highlight first. It then shows either the remaining count or the
 * enrolment-full text, and enables the row only when places remain.
 */
package com.vallenix.android.uni.feature.interviewTraining.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.interviewTraining.data.DailyInterview;

public class LiveInfoItemView extends FbLinearLayout {

    @ViewId(R.id.date_container)
    private ViewGroup dateContainer;
    @ViewId(R.id.left_num)
    private TextView leftNumView;

    public LiveInfoItemView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.init(context, layoutInflater, attrs);
        layoutInflater.inflate(R.layout.live_info_item, this, true);
        Injector.inject(this, this);
    }

    public final boolean bindInterview(DailyInterview dailyInterview) {
        // Tells the caller whether the session can be picked. For example, leftAttendantNum 3
        // shows "3名" in blue and returns true. A count of 0 or below shows the full text in light
        // gray, disables the row and returns false.
        boolean result = true;
        resetStyle();
        if (dailyInterview.getLeftAttendantNum() > 0) {
            setEnabled(true);
            leftNumView.setText(dailyInterview.getLeftAttendantNum() + "名");
            leftNumView.setTextColor(getResources().getColor(R.color.blue_default));
        } else {
            leftNumView.setText(getResources().getString(R.string.interview_training_enroll_full));
            leftNumView.setTextColor(getResources().getColor(R.color.text_gray_light));
            setEnabled(false);
            result = false;
        }
        return result;
    }

    public final void resetStyle() {
        leftNumView.setTextColor(getResources().getColor(R.color.blue_default));
        dateContainer.setBackgroundColor(getResources().getColor(R.color.white_default));
    }

    public final void setHighlightStyle() {
        leftNumView.setTextColor(getResources().getColor(R.color.white_default));
        dateContainer.setBackgroundResource(R.drawable.bg_round_blue);
    }
}
