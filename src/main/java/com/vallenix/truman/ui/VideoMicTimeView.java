/*
 * Shows a count of seconds as a four-digit minutes-and-seconds clock, with one TextView per digit,
 * inflated from video_count_down_view.
 */
package com.vallenix.truman.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class VideoMicTimeView extends FbLinearLayout {
    @ViewId(R.id.minute_ten)
    private TextView minuteTenView;
    @ViewId(R.id.minute_one)
    private TextView minuteOneView;
    @ViewId(R.id.second_ten)
    private TextView secondTenView;
    @ViewId(R.id.second_one)
    private TextView secondOneView;

    public VideoMicTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoMicTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMicTimeView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.video_count_down_view, this);
        // Binding runs after inflation so that the @ViewId lookups find the digit views.
        Injector.inject(this, this);
    }

    /**
     * For example, 754 seconds gives 12 minutes and 34 seconds, shown as the digits 1, 2, 3 and 4.
     * The minute tens digit is taken modulo 10, so 6000 seconds, which is 100 minutes, shows 00
     * minutes.
     */
    public final void setTime(final int seconds) {
        int minutes = seconds / 60;
        minuteTenView.setText(minutes / 10 % 10 + "");
        minuteOneView.setText(minutes % 10 + "");

        int restSeconds = seconds % 60;
        secondTenView.setText(restSeconds / 10 + "");
        secondOneView.setText(restSeconds % 10 + "");
    }
}
