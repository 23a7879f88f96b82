package com.vallenix.android.training_camp.summary;

import com.vallenix.android.common.data.BaseData;

/**
 * The summary of one step of a training camp after its exercise: the camp and step, whether the
 * exercise is finished, and how many of its questions were answered right.
 */
public class CampSummary extends BaseData {

    /** What the step is: its camp and its name. */
    public static class CampSummarySpec extends BaseData {
        private String campName;
        private String stepName;

        public String getCampName() {
            return campName;
        }

        public String getStepName() {
            return stepName;
        }
    }

    private CampSummarySpec campSummarySpec;
    private boolean exerciseFinished;
    private int questionCount;
    private int correctCount;

    public CampSummarySpec getCampSummarySpec() {
        return campSummarySpec;
    }

    public boolean isExerciseFinished() {
        return exerciseFinished;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    /** The share answered right, in whole percent; 0 without questions. */
    public int getCorrectPercent() {
        return questionCount == 0 ? 0 : correctCount * 100 / questionCount;
    }
}
