package com.vallenix.android.question.common.data.shenlun.report;

import com.vallenix.android.common.data.BaseData;

/**
 * One scoring point of an essay answer: its id, the score given, the marker's comment, the rules
 * that gave it, and its sub-points (a point with children is scored through them).
 */
public class ScoreAnalysis extends BaseData {
    private int id;
    private double score;
    private String comment;
    private Rule[] rules;
    private ScoreAnalysis[] children;

    /** A scoring rule; its type says how the matched text is marked. */
    public static class Rule extends BaseData {
        private int type;

        public int getType() {
            return type;
        }
    }

    public int getId() {
        return id;
    }

    public double getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    public Rule[] getRules() {
        return rules;
    }

    public ScoreAnalysis[] getChildren() {
        return children;
    }
}
