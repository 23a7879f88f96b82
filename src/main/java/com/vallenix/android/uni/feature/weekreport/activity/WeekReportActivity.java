package com.vallenix.android.uni.feature.weekreport.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.weekreport.data.WeekReport;
import com.vallenix.android.uni.feature.weekreport.data.WeekReportInfo;

/**
 * The week report screen: shows the week report info that its caller hands it ("week.report.info")
 * and whether a report is stored for the latest week ("last.week.report"). Either extra may be null.
 */
public class WeekReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeekReportInfo info = getIntent().getParcelableExtra("week.report.info");
        WeekReport lastWeekReport = getIntent().getParcelableExtra("last.week.report");
        StringBuilder text = new StringBuilder();
        if (info == null || info.getLatestWeek() == null || info.getLatestWeek().isEmpty()) {
            text.append("暂无周报");
        } else {
            text.append("周报 ").append(info.getLatestWeek().get(0));
            if (info.getWeekReportVersion() != null) {
                text.append("（版本 ").append(info.getWeekReportVersion()).append("）");
            }
            text.append('\n').append(lastWeekReport != null ? "本周周报已生成" : "本周周报尚未生成");
        }
        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        setContentView(textView);
    }
}
