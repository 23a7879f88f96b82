/*
 * A vertical report screen combining a forecast number with rank figures, two plain text fields, a
 * trend graph and a distribution graph with their axes, three stat rows and a nested
 * UserReportExerciseView. onInitView inflates the layout and binds every annotated child, and
 * callers then fill the public fields. onThemeChanged recolors this view's containers and texts
 * and then passes the theme change on to the nested exercise view. getMagics flattens the animated
 * parts of this view and of the nested view into one ReportSection array.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportSection;

public class UserReportForecastView extends FbLinearLayout {
    @ViewId(R.id.text_forecast)
    public MagicIntView forecastView;
    @ViewId(R.id.text_forecast_empty)
    public TextView forecastEmptyTipView;
    @ViewId(R.id.text_max_forecast)
    public MagicIntView maxForecastView;
    @ViewId(R.id.text_my_rank)
    public MagicIntView myRankView;
    @ViewId(R.id.text_total_count)
    public MagicIntView totalCountView;
    @ViewId(R.id.max_score_last_year)
    public TextView maxScoreLastYear;
    @ViewId(R.id.max_done_last_year)
    public TextView maxDoneLastYear;
    @ViewId(R.id.container_forecast_not_empty)
    public ViewGroup forecastNotEmptyContainer;
    @ViewId(R.id.trend_view)
    public ReportTrendView trendView;
    @ViewId(R.id.trend_axis)
    public ReportImageAxis trendAxis;
    @ViewId(R.id.container_graph_dist)
    public View distContainer;
    @ViewId(R.id.dist_view)
    public ReportDistView distView;
    @ViewId(R.id.dist_axis)
    public ReportImageAxis distAxis;

    /**
     * Each stat row is a UserReportExerciseStatItemView whose label and unit come from its XML
     * attributes in the inflated layout, so only its number is set from code.
     */
    @ViewId(R.id.stat_item_answer_time)
    public UserReportExerciseStatItemView answerTimeView;
    @ViewId(R.id.stat_item_checkin_count)
    public UserReportExerciseStatItemView checkinCountView;
    @ViewId(R.id.stat_item_exercise_count)
    public UserReportExerciseStatItemView exerciseCountView;

    /**
     * The nested view is bound from this same layout; its theme and its sections are pulled into
     * this view's onThemeChanged and getMagics.
     */
    @ViewId(R.id.user_report_exercise_view)
    public UserReportExerciseView exerciseView;

    public UserReportForecastView(Context context) {
        super(context);
    }

    public UserReportForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserReportForecastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onInitView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.onInitView(context, inflater, attrs);

        // attachToRoot true adds the layout's children directly into this LinearLayout, which the
        // next line stacks vertically.
        inflater.inflate(R.layout.view_user_report_forecast, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Binding follows inflation so every @ViewId, including the stat rows and the nested
        // exercise view, resolves to an inflated child.
        Injector.inject(this, this);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // Containers without fields are colored by id through this view, so these ids must exist
        // in the inflated layout.
        getThemePlugin().applyChildBackgroundColor(this, R.id.container_forecast, R.color.bg_report_forecast);
        getThemePlugin().applyChildBackgroundColor(this, R.id.container_forecast_rank, R.color.bg_report_forecast_rank);
        getThemePlugin().applyChildBackgroundColor(this, R.id.container_graph_trend, R.color.bg_report_graph_trend);
        getThemePlugin().applyChildBackgroundColor(this, R.id.container_graph_dist, R.color.bg_report_graph_dist);
        getThemePlugin().applyChildBackgroundColor(this, R.id.container_exercise_stat, R.color.bg_report_stat);
        getThemePlugin().applyBackgroundColor((View) maxScoreLastYear, R.color.bg_report_forecast_rank);
        getThemePlugin().applyBackgroundColor((View) maxDoneLastYear, R.color.bg_report_forecast_rank);
        getThemePlugin().applyTextColor(forecastView, R.color.text_report_forecast);

        getThemePlugin().applyTextColor(forecastEmptyTipView, R.color.text_report_forecast);

        getThemePlugin().applyTextColor(maxForecastView, R.color.text_report_forecast_rank);
        getThemePlugin().applyTextColor(myRankView, R.color.text_report_forecast_rank);
        getThemePlugin().applyTextColor(totalCountView, R.color.text_report_forecast_rank);
        getThemePlugin().applyChildTextColor(this, R.id.text_rank_sep, R.color.text_report_forecast_rank);
        getThemePlugin().applyChildTextColor(this, R.id.text_forecast_label, R.color.text_report_forecast);
        getThemePlugin().applyChildTextColor(this, R.id.text_max_forecast_label, R.color.text_report_forecast_rank_label);
        getThemePlugin().applyChildTextColor(this, R.id.text_rank_label, R.color.text_report_forecast_rank_label);
        getThemePlugin().applyChildTextColor(this, R.id.text_trend_label, R.color.text_report_graph_label);
        getThemePlugin().applyChildTextColor(this, R.id.text_dist_label, R.color.text_report_graph_label);
        getThemePlugin().applyChildTextColor(this, R.id.text_fen, R.color.text_report_forecast);
        getThemePlugin().applyTextColor(maxScoreLastYear, R.color.text_report_forecast_rank);
        getThemePlugin().applyTextColor(maxDoneLastYear, R.color.text_report_forecast_rank);
        getThemePlugin().applyTextColor(maxDoneLastYear, R.color.max_score_last_year);
        getThemePlugin().applyTextColor(maxScoreLastYear, R.color.max_score_last_year);

        // The nested exercise view is recolored as the last step, after all of this view's own
        // children.
        exerciseView.onThemeChanged();
    }

    public ReportSection[] getMagics() {
        // Nine entries from this view: four numbers, the two graphs, and the number view of each
        // stat row taken through getMagic.
        ReportSection[] forecastSections = {forecastView, maxForecastView, myRankView, totalCountView,
                trendView, distView,
                answerTimeView.getMagic(), checkinCountView.getMagic(),
                exerciseCountView.getMagic()};
        ReportSection[] exerciseSections = exerciseView.getMagics();
        // Sized for both arrays: nine own entries plus the five from UserReportExerciseView give
        // 14 slots.
        ReportSection[] sections = new ReportSection[forecastSections.length + exerciseSections.length];
        // Own entries are copied first and the nested ones start at offset
        // forecastSections.length, index 9 here, so each array keeps its order in the result.
        System.arraycopy(forecastSections, 0, sections, 0, forecastSections.length);
        System.arraycopy(exerciseSections, 0, sections, forecastSections.length, exerciseSections.length);
        return sections;
    }
}
