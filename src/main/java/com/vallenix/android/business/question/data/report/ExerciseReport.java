package com.vallenix.android.business.question.data.report;

import com.vallenix.android.common.data.BaseData;

/**
 * The report of a submitted exercise: its name, score out of the full mark, average score, time
 * spent (seconds), start, submit and creation times (ms), the result of each answer and of each
 * keypoint.
 */
public class ExerciseReport extends BaseData {
    private long exerciseId;
    private String name;
    private double score;
    private double fullMark;
    private double avgScore;
    private int elapsedTime;
    private long startTime;
    private long submitTime;
    private long createdTime;
    private AnswerReport[] answers;
    private ExerciseKeypointReport[] keypoints;
    /** The average score of everyone who did the same paper; 0 when it is no paper. */
    private double paperAverageScore;
    private int questionCount;
    private int correctCount;

    public long getExerciseId() {
        return exerciseId;
    }

    /** Same as {@link #getExerciseId()}. */
    public long getId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public double getFullMark() {
        return fullMark;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    /** Never null: a report without answers gives an empty array. */
    public AnswerReport[] getAnswers() {
        return answers == null ? new AnswerReport[0] : answers;
    }

    /** Never null: a report without keypoints gives an empty array. */
    public ExerciseKeypointReport[] getKeypoints() {
        return keypoints == null ? new ExerciseKeypointReport[0] : keypoints;
    }

    public double getPaperAverageScore() {
        return paperAverageScore;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }
}
