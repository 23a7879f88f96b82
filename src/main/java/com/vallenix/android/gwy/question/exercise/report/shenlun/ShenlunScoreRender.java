/*
 * Inflates the score card from its layout and fills it from a ScoreRender.Data: the tag, the score
 * text, its full-mark suffix, a progress bar, an optional tip and one inflated row for each Line.
 * This class only builds the view, and ReportRender.render appends it to the container.
 */
package com.vallenix.android.gwy.question.exercise.report.shenlun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.android.gwy.question.exercise.report.ReportRender;
import com.vallenix.android.gwy.question.exercise.report.ScoreRender;
import com.vallenix.android.kuaiji.R;

import unnamed.RequestTag;

/**
 * Draws a report's score card: the tag, the score over the full mark, a bar of the score's share,
 * the scoring tip and the lines under it (practice type, submit time).
 */
public class ShenlunScoreRender extends ReportRender<ScoreRender.Data> {

    public ShenlunScoreRender(Context context, RequestTag requestTag, ViewGroup container) {
        super(context, requestTag, container);
    }

    @Override
    public View createView(ScoreRender.Data data) {
        // The card is inflated against the container so that it gets the container's layout
        // params, but it is not attached here; render adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.question_report_score_card, container, false);
        ((TextView) view.findViewById(R.id.score_tag)).setText(data.tag);
        ((TextView) view.findViewById(R.id.score_text)).setText(data.text);
        ((TextView) view.findViewById(R.id.score_need)).setText(data.needScore);
        ProgressBar bar = view.findViewById(R.id.score_bar);
        bar.setMax(100);
        // scoreRate runs from 0 to 1 and is scaled to the bar's 0–100, so 0.736 becomes 73.6 and
        // then rounds to 74.
        bar.setProgress(Math.round(data.scoreRate * 100));
        TextView tipView = view.findViewById(R.id.score_tip);
        tipView.setText(data.tip);
        // A null or empty tip hides the view, so the card has no blank line.
        tipView.setVisibility(data.tip == null || data.tip.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout lines = view.findViewById(R.id.score_lines);
        for (ScoreRender.Line line : data.lines) {
            // Each line is inflated against the lines layout and added in the order append was
            // called.
            View lineView = LayoutInflater.from(context).inflate(R.layout.question_report_score_line, lines, false);
            ((ImageView) lineView.findViewById(R.id.score_line_icon)).setImageResource(line.iconRes);
            ((TextView) lineView.findViewById(R.id.score_line_label)).setText(line.label);
            ((TextView) lineView.findViewById(R.id.score_line_value)).setText(line.value);
            lines.addView(lineView);
        }
        return view;
    }
}
