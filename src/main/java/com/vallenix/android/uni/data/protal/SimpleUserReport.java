/*
 * Carries a user's overall course report and lets set refresh its standing among all users from a
 * SimpleUserReportMeta, leaving the practice counts, the user's own forecast score, trends and
 * last-year values as they are. The forecast score, the best forecast score and both rank indexes
 * start at -1, so a report built without them reads as absent through the has* methods. The
 * average score, sigma and the counts start at 0 and have no such check.
 */
package com.vallenix.android.uni.data.protal;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.report.TrendPoint;

/**
 * The user's overall report for a course: practice counts, the forecast score with its trend and
 * distribution (average, highest, sigma), and ranks among all users. Scores and ranks the server
 * has not computed are negative; the has* methods tell whether one is there.
 */
public class SimpleUserReport extends BaseData {
    private int fullMark;
    /**
     * -1 marks a score that has not been computed; any value from 0 up, 0 included, counts as
     * present for hasForcastScore.
     */
    private double forecastScore = -1;
    private double avgForecastScore;
    private double maxForecastScore = -1;
    private double sigma;
    private TrendPoint[] trends;
    private int exerciseDay;
    private int exerciseCount;
    private int exerciseTime;
    private int answerCount;
    private int correctCount;
    private int maxQuestionCount;
    private int totalUserCount;
    /**
     * Rank indexes also use -1 for missing, so index 0 is a real rank and not an empty one.
     */
    private int scoreRankIndex = -1;
    private int countRankIndex = -1;
    private long updatedTime;
    private String lastYearText;
    private int lastYearMaxQuestionCount;
    private double lastYearMaxScore;

    public int getFullMark() {
        return fullMark;
    }

    public void setFullMark(int fullMark) {
        this.fullMark = fullMark;
    }

    /**
     * Checks only the sign: a forecast of 0.0 is present, while the default -1 or any other
     * negative value is not.
     */
    public boolean hasForcastScore() {
        return forecastScore >= 0;
    }

    public double getForecastScore() {
        return forecastScore;
    }

    public void setForecastScore(double forecastScore) {
        this.forecastScore = forecastScore;
    }

    public double getAvgForecastScore() {
        return avgForecastScore;
    }

    public void setAvgForecastScore(double avgForecastScore) {
        this.avgForecastScore = avgForecastScore;
    }

    public boolean hasMaxForecastScore() {
        return maxForecastScore >= 0;
    }

    public double getMaxForecastScore() {
        return maxForecastScore;
    }

    public void setMaxForecastScore(double maxForecastScore) {
        this.maxForecastScore = maxForecastScore;
    }

    public double getSigma() {
        return sigma;
    }

    public void setSigma(double sigma) {
        this.sigma = sigma;
    }

    public TrendPoint[] getTrends() {
        return trends;
    }

    public int getExerciseDay() {
        return exerciseDay;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getMaxQuestionCount() {
        return maxQuestionCount;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public boolean hasScoreRankIndex() {
        return scoreRankIndex >= 0;
    }

    public int getScoreRankIndex() {
        return scoreRankIndex;
    }

    /**
     * Like hasScoreRankIndex, this is true for 0 and above, so a negative getCountRankIndex should
     * not be shown as a rank.
     */
    public boolean hasCountRankIndex() {
        return countRankIndex >= 0;
    }

    public int getCountRankIndex() {
        return countRankIndex;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public String getLastYearText() {
        return lastYearText;
    }

    public int getLastYearMaxQuestionCount() {
        return lastYearMaxQuestionCount;
    }

    public double getLastYearMaxScore() {
        return lastYearMaxScore;
    }

    /** Takes the standing among all users from the meta. */
    public void set(SimpleUserReportMeta meta) {
        // Copies the meta's seven values over the report's own even when the meta still holds its
        // -1 defaults. A refresh without a best score or ranks therefore makes hasMaxForecastScore
        // and the rank checks false again instead of keeping older values.
        avgForecastScore = meta.getAvgForecastScore();
        maxForecastScore = meta.getMaxForecastScore();
        sigma = meta.getSigma();
        maxQuestionCount = meta.getMaxQuestionCount();
        totalUserCount = meta.getTotalUserCount();
        scoreRankIndex = meta.getScoreRankIndex();
        countRankIndex = meta.getCountRankIndex();
    }
}
