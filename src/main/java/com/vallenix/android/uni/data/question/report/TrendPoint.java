package com.vallenix.android.uni.data.question.report;

import com.vallenix.android.common.data.BaseData;

/**
 * One point of the forecast-score trend: the score at that time.
 */
public class TrendPoint extends BaseData {
    private long time;
    private double score;

    public long getTime() {
        return time;
    }

    public double getScore() {
        return score;
    }
}
