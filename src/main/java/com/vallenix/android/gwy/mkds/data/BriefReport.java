package com.vallenix.android.gwy.mkds.data;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.common.data.BaseData;

/**
 * The summary of the user's report of one mock exam (jam): its label, times, the user's score
 * (-1 while the results are not out), the average and full marks, the number who took part and
 * the share of them the user beat.
 */
public class BriefReport extends BaseData {
    private int id;
    private String subject;
    private IdName jamLabel;
    private long startTime;
    private long endTime;
    private double score;
    private double avgScore;
    private int fullMark;
    private int totalUser;
    private float scoreRank;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public IdName getJamLabel() {
        return jamLabel;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getScore() {
        return score;
    }

    /** Marks the report as waiting for its results. */
    public void setScore(double score) {
        this.score = score;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public int getFullMark() {
        return fullMark;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public float getScoreRank() {
        return scoreRank;
    }
}
