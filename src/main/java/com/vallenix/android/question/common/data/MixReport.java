package com.vallenix.android.question.common.data;

import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

import java.util.ArrayList;
import java.util.List;

/**
 * The report of an exercise that mixes objective questions and essays: the exercise report, the
 * sheet's chapters, the paper it was taken from (0 when none), the analysis of each essay question
 * and the image that shares it.
 */
public class MixReport extends ExerciseReport {
    public List<Chapter> chapters;
    public long paperId;
    private List<QuestionAnalysis> questionAnalyses;
    private String shareUrl;

    /** Never null: a report without essay questions gives an empty list. */
    public List<QuestionAnalysis> getQuestionAnalyses() {
        return questionAnalyses == null ? new ArrayList<>() : questionAnalyses;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
