/*
 * Builds the summary card of a camp subject report, a row of labelled items for full mark, score
 * and elapsed time, each drawn in the blue colour resource. createView passes an anonymous
 * SummaryViewBuilder to build, and its addItems callback forwards to addSummaryItems, which fills
 * the container. Data wraps the MixReport so a RenderAdapter can pick this render for it.
 */
package com.vallenix.android.training_camp.exercise;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.report.ExerciseSummaryRender;
import com.vallenix.android.gwy.question.exercise.report.ReportRender;
import com.vallenix.android.question.common.data.MixReport;

import unnamed.ChineseNumbers;
import unnamed.RequestTag;

public class CampSubjectCorrectRateRender extends ReportRender<CampSubjectCorrectRateRender.Data> {
    public CampSubjectCorrectRateRender(Context context, RequestTag freeListener, ViewGroup container) {
        super(context, freeListener, container);
    }

    @Override
    public View createView(Data data) {
        // The anonymous builder supplies only the item rows; build, given the context and the
        // wrapped report, calls addItems with a container to fill.
        return new ExerciseSummaryRender.SummaryViewBuilder() {
            @Override
            public void addItems(ExerciseReport report, LinearLayout container) {
                addSummaryItems(report, container);
            }
        }.build(context, data.report);
    }

    /**
     * Adds exactly three items in a fixed order (full mark, score, time used), so they appear left
     * to right or top to bottom in that order; the score is cast to float before being formatted
     * to one decimal place.
     */
    public final void addSummaryItems(final ExerciseReport report, LinearLayout container) {
        View fullScoreView = ExerciseSummaryRender.createItemView(context,
                ExerciseSummaryRender.createItem("满分",
                        ChineseNumbers.format(report.getFullMark(), 1), "分",
                        context.getResources().getColor(R.color.fb_blue)));
        container.addView(fullScoreView);
        // Despite its variable name, this item shows the score, not a rate.
        View correctRateView = ExerciseSummaryRender.createItemView(context,
                ExerciseSummaryRender.createItem("得分",
                        ChineseNumbers.format((float) report.getScore(), 1), "分",
                        context.getResources().getColor(R.color.fb_blue)));
        container.addView(correctRateView);
        // The value and unit of the time item come from two helpers that each read the same
        // elapsed time.
        View elapsedTimeView = ExerciseSummaryRender.createItemView(context,
                ExerciseSummaryRender.createItem("用时",
                        ExerciseSummaryRender.formatElapsedTimeValue(report.getElapsedTime()),
                        ExerciseSummaryRender.formatElapsedTimeUnit(report.getElapsedTime()),
                        context.getResources().getColor(R.color.fb_blue)));
        container.addView(elapsedTimeView);
    }

    /**
     * Data object that RenderAdapter maps to this render; the report field is read when the view
     * is created.
     */
    public static class Data extends BaseData {
        public MixReport report;

        public Data(MixReport report) {
            this.report = report;
        }
    }

}
