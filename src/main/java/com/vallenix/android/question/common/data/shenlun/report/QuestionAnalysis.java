package com.vallenix.android.question.common.data.shenlun.report;

import com.vallenix.android.business.question.data.ExerciseAnalysis;
import com.vallenix.android.common.data.BaseData;

/**
 * The marking of one essay (shenlun) answer: what was written (inputAnalysis), how the score was
 * reached (scoreAnalysis), the score against the preset full score, and the exercise-wide
 * analysis.
 */
public class QuestionAnalysis extends BaseData {
    public long questionId;
    public double score;
    public double dPresetScore;
    public InputAnalysis inputAnalysis;
    public ScoreAnalysis scoreAnalysis;
    public ExerciseAnalysis exerciseAnalysis;

    public long getQuestionId() {
        return questionId;
    }

    public double getScore() {
        return score;
    }

    public double getDPresetScore() {
        return dPresetScore;
    }

    public InputAnalysis getInputAnalysis() {
        return inputAnalysis;
    }

    public ScoreAnalysis getScoreAnalysis() {
        return scoreAnalysis;
    }
}
