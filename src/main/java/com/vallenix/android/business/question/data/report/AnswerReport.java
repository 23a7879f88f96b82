package com.vallenix.android.business.question.data.report;

import com.vallenix.android.module.pk.activity.result.ExerciseReport;

import unnamed.ReportStatusUtils;

/**
 * The result of one answer in an exercise report (question id and status, see
 * {@link ExerciseReport.AnswerReport}), with its place in its chapter's line and in the whole sheet,
 * which the answer card sets.
 */
public class AnswerReport extends ExerciseReport.AnswerReport {
    public int indexInLine;
    public int indexInTotal;

    public boolean isCorrect() {
        return questionId != 0 && ReportStatusUtils.isCorrect(status);
    }
}
