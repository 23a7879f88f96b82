package com.vallenix.android.gwy.question.exercise.report;

import com.vallenix.android.common.data.BaseData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The score card of a report. Its data is drawn by a render registered for {@link Data}, such
 * as the essay one ({@link com.vallenix.android.gwy.question.exercise.report.shenlun.ShenlunScoreRender}).
 */
public final class ScoreRender {

    private ScoreRender() {
    }

    /** The submit time as the card shows it, such as "2021-06-01 09:30". */
    public static String formatSubmitTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** One line of the card under the score: an icon, a label and its value. */
    public static class Line {
        public final int iconRes;
        public final String label;
        public final String value;

        public Line(int iconRes, String label, String value) {
            this.iconRes = iconRes;
            this.label = label;
            this.value = value;
        }
    }

    /**
     * What the card shows: a tag over the score (text, then needScore such as "/100"), the score's
     * share of the full mark (scoreRate, 0 to 1), the average's share (avgRate), a tip and lines.
     */
    public static class Data extends BaseData {
        public final String tag;
        public final String text;
        public final String needScore;
        public final float scoreRate;
        public final double avgRate;
        public final String tip;
        public final List<Line> lines = new ArrayList<>();

        public Data(String tag, String text, String needScore, float scoreRate, double avgRate, String tip) {
            this.tag = tag;
            this.text = text;
            this.needScore = needScore;
            this.scoreRate = scoreRate;
            this.avgRate = avgRate;
            this.tip = tip;
        }

        public Data append(int iconRes, String label, String value) {
            lines.add(new Line(iconRes, label, value));
            return this;
        }
    }
}
