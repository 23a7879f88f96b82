/*
 * Data holder for one report: answer count, beat rate, forecast score with its maximum and full
 * mark, and a list of per-knowledge-point entries, each with an id, name, correct rate and share.
 */
package com.vallenix.android.module.home.zj.zjreport.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class ZJReportBean extends BaseData {

    public int answerCount;
    public float beatRate;
    public float forecastScore;
    public float maxForecastScore;
    public float fullMark;
    public List<KeyPointReportData> keypointReportList;

    /** A report without a forecast gives a negative score. */
    public boolean hasForecastScore() {
        // A score of exactly zero still counts as a forecast; only values below zero report none.
        return forecastScore >= 0;
    }

    public float getForecastScore() {
        return forecastScore;
    }

    public static class KeyPointReportData extends BaseData {
        public long id;
        public String name; // 知识点名称
        public float correctRate;// 正确率
        public float goalRate;// 所占比例
    }
}
