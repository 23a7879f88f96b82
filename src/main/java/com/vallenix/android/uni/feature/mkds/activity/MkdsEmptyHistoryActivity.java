/*
 * Placeholder screen for when there is no mock exam history. It labels the chart with the current
 * year followed by 国考. It draws two fixed sample series of five scores each on a 0 to 100 axis,
 * with the x axis hidden. The back button goes back, and the float container absorbs taps.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.chart.SeriesLinearView;

import unnamed.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MkdsEmptyHistoryActivity extends BaseActivity {
    @ViewId(R.id.mkds_init_back_btn)
    private View backBtn;
    @ViewId(R.id.mkds_history_float_container)
    ViewGroup containerView;
    @ViewId(R.id.mkds_history_graph)
    SeriesLinearView graphView;
    @ViewId(R.id.mkds_history_label)
    TextView labelView;

    @Override
    protected final int getLayoutId() {
        return R.layout.mkds_no_data_activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Calendar field 1 is the year, so in year Y the label reads Y国考.
        this.labelView.setText(String.format("%s国考", new Object[]{Integer.valueOf(Calendar.getInstance().get(1))}));
        int[] axisValues = new int[]{0, 20, 40, 60, 80, 100};
        this.graphView.setXVisible(false);
        // Both series share axis values 0 to 100 in steps of 20; their first points are 63 and 68.
        this.graphView.setData(axisValues, buildPoints(new int[]{63, 71, 68, 76, 81}), buildPoints(new int[]{68, 73, 70, 70, 72}), 2);
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        this.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Swallows clicks so they don't fall through to the views below.
            }
        });
    }

    /**
     * Turns exactly the first five scores into points, using the index as the x label and the
     * formatted score followed by 分 as text. An array shorter than five throws
     * ArrayIndexOutOfBoundsException. Example: scores[0] = 63 gives a point with value 63.0
     * labelled "0".
     */
    private static List<SeriesLinearView.DataPoint> buildPoints(int[] scores) {
        List<SeriesLinearView.DataPoint> arrayList = new ArrayList();
        for (int i = 0; i < 5; i++) {
            arrayList.add(new SeriesLinearView.DataPoint((float) scores[i], String.valueOf(i), String.format("%s分", new Object[]{Logger.formatNumber((double) ((float) scores[i]))})));
        }
        return arrayList;
    }
}
