package com.vallenix.android.uni.feature.weekreport.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The week report version and the latest weeks, newest first, as the home data version gives them.
 */
public class WeekReportInfo extends BaseData {
    private String weekReportVersion;
    private List<String> latestWeek;

    public WeekReportInfo(String weekReportVersion, List<String> latestWeek) {
        this.weekReportVersion = weekReportVersion;
        this.latestWeek = latestWeek;
    }

    public String getWeekReportVersion() {
        return weekReportVersion;
    }

    public List getLatestWeek() {
        return latestWeek;
    }
}
