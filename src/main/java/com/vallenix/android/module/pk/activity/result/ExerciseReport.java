/*
 * Holds an exercise's per-answer results and reports whether any answer counts as wrong, with each
 * answer judging itself.
 */
package com.vallenix.android.module.pk.activity.result;

import com.vallenix.android.common.data.BaseData;

import unnamed.ArrayUtils;
import unnamed.ReportStatusUtils;

public class ExerciseReport extends BaseData {
    public AnswerReport[] answers;

    public boolean hasWrongQuestion() {
        // An empty answers array yields false; otherwise the loop stops at the first wrong answer.
        if (ArrayUtils.isEmpty(answers)) {
            return false;
        }

        for(AnswerReport report : answers) {
            if (report.isWrong()) {
                return true;
            }
        }

        return false;
    }

    public static class AnswerReport extends BaseData {
        public int questionId;
        public int status;

        public boolean isWrong() {
            // An answer with questionId 0 is never wrong, whatever its status.
            return questionId != 0 && (ReportStatusUtils.isIncorrect(status) || ReportStatusUtils.isPartiallyWrong(status));
        }
    }
}
