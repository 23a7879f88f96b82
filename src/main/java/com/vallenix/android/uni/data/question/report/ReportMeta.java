package com.vallenix.android.uni.data.question.report;

import com.vallenix.android.common.data.BaseData;

/**
 * How an exercise on a paper stands among everyone's: the paper's average score and the rank of
 * this score.
 */
public class ReportMeta extends BaseData {
    private double paperAverageScore;
    private double paperScoreRank;

    public double getPaperAverageScore() {
        return paperAverageScore;
    }

    public double getPaperScoreRank() {
        return paperScoreRank;
    }
}
