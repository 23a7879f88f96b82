package com.vallenix.android.uni.feature.mkds.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The latest mock exam and where the user stands in it (enrolled, paper created, submitted,
 * report made), with the versions used to load the exam and the user's reports.
 */
public class MkdsLatestInfo extends BaseData {
    private int jamId;
    private int jamVersion;
    private int userVersion;
    private boolean jamEnrolled;
    private boolean jamCreated;
    private boolean jamSubmitted;
    private boolean reportCreated;

    public int getJamId() {
        return jamId;
    }

    public int getJamVersion() {
        return jamVersion;
    }

    public int getUserVersion() {
        return userVersion;
    }

    public boolean isJamEnrolled() {
        return jamEnrolled;
    }

    public void setJamEnrolled(boolean jamEnrolled) {
        this.jamEnrolled = jamEnrolled;
    }

    public boolean isJamCreated() {
        return jamCreated;
    }

    public void setJamCreated(boolean jamCreated) {
        this.jamCreated = jamCreated;
    }

    public boolean isJamSubmitted() {
        return jamSubmitted;
    }

    public void setJamSubmitted(boolean jamSubmitted) {
        this.jamSubmitted = jamSubmitted;
    }

    public boolean isReportCreated() {
        return reportCreated;
    }
}
