/*
 * A vertical themed block of five animated integer fields: answer count, its maximum, rank, total
 * and correct rate. onInitView inflates the block into this layout, sets vertical orientation and
 * binds the fields by id. The fields are public, so callers set their values directly.
 * onThemeChanged recolors two containers, the five numbers and several labels looked up by id.
 * getMagics returns the five numbers as ReportSection entries so an enclosing view can gather
 * them.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportSection;

public class UserReportExerciseView extends FbLinearLayout {
    @ViewId(R.id.text_answer_count)
    public MagicIntView answerCountView;
    @ViewId(R.id.text_max_answer_count)
    public MagicIntView maxAnswerCountView;
    @ViewId(R.id.text_my_rank)
    public MagicIntView myRankView;
    @ViewId(R.id.text_total_count)
    public MagicIntView totalCountView;
    @ViewId(R.id.text_correct_rate)
    public MagicIntView correctRateView;

    public UserReportExerciseView(Context context) {
        super(context);
    }

    public UserReportExerciseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserReportExerciseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onInitView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.onInitView(context, inflater, attrs);

        // With attachToRoot true the layout's children are added straight into this LinearLayout,
        // with no extra wrapper.
        inflater.inflate(R.layout.view_user_report_exercise, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Injection runs after inflation so each @ViewId lookup finds its child.
        Injector.inject(this, this);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // Views that have no field here are colored by id through this view, so their ids must
        // stay present in the inflated layout.
        getThemePlugin().applyChildBackgroundColor(this, R.id.container_answer_correct_rate, R.color.bg_report_forecast);
        getThemePlugin().applyChildBackgroundColor(this, R.id.question_count_container, R.color.bg_report_forecast_rank);
        // Answer count and correct rate use the forecast text color, while rank, total and maximum
        // below use the rank color.
        getThemePlugin().applyTextColor(answerCountView, R.color.text_report_forecast);
        getThemePlugin().applyTextColor(myRankView, R.color.text_report_forecast_rank);
        getThemePlugin().applyTextColor(totalCountView, R.color.text_report_forecast_rank);
        getThemePlugin().applyTextColor(maxAnswerCountView, R.color.text_report_forecast_rank);
        getThemePlugin().applyTextColor(correctRateView, R.color.text_report_forecast);
        getThemePlugin().applyChildTextColor(this, R.id.text_rank_label, R.color.text_report_forecast_rank_label);
        getThemePlugin().applyChildTextColor(this, R.id.text_rank_sep, R.color.text_report_forecast_rank);
        getThemePlugin().applyChildTextColor(this, R.id.text_correct_rate_label, R.color.text_report_forecast);
        getThemePlugin().applyChildTextColor(this, R.id.text_correct_rate_unit, R.color.text_report_forecast);
        getThemePlugin().applyChildTextColor(this, R.id.text_answer_count_label, R.color.text_report_forecast);
        getThemePlugin().applyChildTextColor(this, R.id.text_answer_count_unit, R.color.text_report_forecast);
        getThemePlugin().applyChildTextColor(this, R.id.text_max_answer_count_label, R.color.text_report_forecast_rank_label);
    }

    /**
     * This order is the order callers see; UserReportForecastView appends these five after its own
     * entries, so reordering here shifts their positions there too.
     */
    public ReportSection[] getMagics() {
        return new ReportSection[]{answerCountView, maxAnswerCountView, myRankView, totalCountView, correctRateView};
    }
}
