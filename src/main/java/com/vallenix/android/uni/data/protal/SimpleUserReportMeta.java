package com.vallenix.android.uni.data.protal;

import com.vallenix.android.common.data.BaseData;

/**
 * Where a user's report stands among all users of the course, which changes more often than the
 * report itself: the average and best forecast scores, their spread, how many users there are and
 * the user's ranks.
 */
public class SimpleUserReportMeta extends BaseData {
    private double avgForecastScore;
    private double maxForecastScore = -1;
    private double sigma;
    private int maxQuestionCount;
    private int totalUserCount;
    private int scoreRankIndex = -1;
    private int countRankIndex = -1;

    public double getAvgForecastScore() {
        return avgForecastScore;
    }

    public double getMaxForecastScore() {
        return maxForecastScore;
    }

    public double getSigma() {
        return sigma;
    }

    public int getMaxQuestionCount() {
        return maxQuestionCount;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public int getScoreRankIndex() {
        return scoreRankIndex;
    }

    public int getCountRankIndex() {
        return countRankIndex;
    }
}
