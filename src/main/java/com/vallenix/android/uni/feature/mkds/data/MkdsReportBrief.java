/*
 * Holds the user's result in one mock exam as plain fields, each with a getter and a setter;
 * nothing is checked or derived, so every value comes back exactly as it was set.
 */
package com.vallenix.android.uni.feature.mkds.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.solution.IdName;

/**
 * The user's result in one mock exam, as listed on the mock exam home: score, average, the share
 * of users beaten (scoreRank, a fraction) and how many took part.
 */
public class MkdsReportBrief extends BaseData {
    private int id;
    private int courseId;
    private long startTime;
    private long endTime;
    private boolean attend;
    private IdName jamLabel;
    private String subject;
    /**
     * The most points the paper gives; score and avgScore are on the same scale, for example 72.5
     * and 64.0 out of 100.
     */
    private int fullMark;
    /**
     * A double, so half points such as 72.5 are kept.
     */
    private double score;
    private double avgScore;
    /**
     * A fraction rather than a percent: 0.75 means the user beat three quarters of the totalUser
     * people who took part.
     */
    private float scoreRank;
    private int totalUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isAttend() {
        return attend;
    }

    public void setAttend(boolean attend) {
        this.attend = attend;
    }

    public IdName getJamLabel() {
        return jamLabel;
    }

    public void setJamLabel(IdName jamLabel) {
        this.jamLabel = jamLabel;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getFullMark() {
        return fullMark;
    }

    public void setFullMark(int fullMark) {
        this.fullMark = fullMark;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public float getScoreRank() {
        return scoreRank;
    }

    /**
     * Takes a float, while the scores are doubles; pass 0.75 for 75%, not 75.
     */
    public void setScoreRank(float scoreRank) {
        this.scoreRank = scoreRank;
    }

    public int getTotalUser() {
        return totalUser;
    }

    /**
     * The number of people behind avgScore and scoreRank.
     */
    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }
}
