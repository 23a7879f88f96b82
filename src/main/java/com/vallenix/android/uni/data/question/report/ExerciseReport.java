/*
 * Holds the report of one submitted exercise, read as plain fields, with one derived check,
 * hasWrongQuestion, that scans the per-question AnswerReports. JamStat groups the all-user score
 * statistics of a mock exam. It has no setter, so it stays null when the data carries none.
 */
package com.vallenix.android.uni.data.question.report;

import com.vallenix.android.common.data.BaseData;

/**
 * The report of a submitted exercise: per-question answers, counts, score and rank, keypoint
 * results and, for mock exams, the statistics of everyone who took it (jamStat).
 */
public class ExerciseReport extends BaseData {
    private int id;
    private String name;
    private long createdTime;
    private String shareId;
    private int questionCount;
    private int correctCount;
    private double difficulty;
    private double score;
    private double scoreRank;
    private int fullMark;
    private double paperAverageScore;
    private double paperScoreRank;
    private double paperScoreSigma;
    private String trendLabel;
    private AnswerReport[] answers;
    private ExerciseKeypointReport[] keypoints;
    private JamStat jamStat;

    /** Score statistics over all users of a mock exam. */
    public static class JamStat extends BaseData {
        private double avgScore;
        private double highestScore;
        private double sigma;
        private int totalUser;

        public double getAvgScore() {
            return avgScore;
        }

        public double getHighestScore() {
            return highestScore;
        }

        public double getSigma() {
            return sigma;
        }

        public int getTotalUser() {
            return totalUser;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getShareId() {
        return shareId;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public double getScore() {
        return score;
    }

    public double getScoreRank() {
        return scoreRank;
    }

    public int getFullMark() {
        return fullMark;
    }

    public double getPaperAverageScore() {
        return paperAverageScore;
    }

    /**
     * The paper average, the paper score rank and the trend label are the only fields with
     * setters, so they are the only values callers can change after reading.
     */
    public void setPaperAverageScore(double paperAverageScore) {
        this.paperAverageScore = paperAverageScore;
    }

    public double getPaperScoreRank() {
        return paperScoreRank;
    }

    public void setPaperScoreRank(double paperScoreRank) {
        this.paperScoreRank = paperScoreRank;
    }

    public double getPaperScoreSigma() {
        return paperScoreSigma;
    }

    /** The exercise that the report is of: a report carries its exercise's id. */
    public int getExerciseId() {
        return id;
    }

    public String getTrendLabel() {
        return trendLabel;
    }

    public void setTrendLabel(String trendLabel) {
        this.trendLabel = trendLabel;
    }

    public AnswerReport[] getAnswers() {
        return answers;
    }

    public ExerciseKeypointReport[] getKeypoints() {
        return keypoints;
    }

    public JamStat getJamStat() {
        return jamStat;
    }

    /** Whether any question was answered wrong; false without answers. */
    public boolean hasWrongQuestion() {
        // A report without answers has no wrong question, the same as one where every answer is
        // correct or unanswered.
        if (answers == null) {
            return false;
        }
        for (AnswerReport answer : answers) {
            // Null entries are skipped, and only STATUS_WRONG counts, so unanswered questions
            // (status 0) never make this true.
            if (answer != null && answer.isWrong()) {
                return true;
            }
        }
        return false;
    }
}
