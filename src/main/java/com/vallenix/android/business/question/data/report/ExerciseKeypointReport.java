package com.vallenix.android.business.question.data.report;

/**
 * A keypoint's result in an exercise report (see the uni report's keypoint), with the number of
 * subjects it is counted over, which a report page may set before drawing it.
 */
public class ExerciseKeypointReport extends com.vallenix.android.uni.data.question.report.ExerciseKeypointReport {
    private int subjectCount;

    public int getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }
}
