/*
 * Lays out the report's score block from a layout resource and switches it between a plain mode
 * and a position mode; position mode adds a labelled block of three stat items with dividers.
 * Injector binds the fields annotated with @ViewId after inflation. setPositionMode changes the
 * visibility and stat-background flag of the item views, stores the mode and then reapplies theme
 * colors, because refreshTheme picks backgrounds and divider colors by mode. In plain mode the
 * stat background sits on the detail row; in position mode it sits on the position block.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

/**
 * @description 报告－成绩模块
 * 
 */
public class ReportScoreView extends FbLinearLayout {

    @ViewId(R.id.score_brief_value)
    public TextView briefValueView;

    /**
     * The three detail items in the row under the brief score; they carry their own stat
     * background only in plain mode.
     */
    @ViewId(R.id.score_detail_left)
    public ExerciseReportStatItemView detailLeftView;

    @ViewId(R.id.score_detail_middle)
    public ExerciseReportStatItemView detailMiddleView;

    @ViewId(R.id.score_detail_right)
    public ExerciseReportStatItemView detailRightView;

    /**
     * Items of the position block, shown only in position mode.
     */
    @ViewId(R.id.position_score_max)
    public ExerciseReportStatItemView positionScoreMaxView;

    @ViewId(R.id.position_score_rank)
    public ExerciseReportStatItemView positionScoreRankView;

    @ViewId(R.id.position_score_more_info)
    public ExerciseReportStatItemView positionScoreMoreInfoView;

    @ViewId(R.id.position_score_label)
    public TextView positionScoreLabelView;

    /**
     * This area and the three dividers below are hidden in plain mode and visible in position
     * mode.
     */
    @ViewId(R.id.position_score_detail)
    private ViewGroup positionScoreDetailArea;

    @ViewId(R.id.score_brief_detail_divider)
    private View scoreBriefDetailDivider;

    @ViewId(R.id.score_detail_position_label_divider)
    private View detailPositionLabelDivider;

    @ViewId(R.id.score_position_label_info_divider)
    private View positionLabelInfoDivider;

    /**
     * Read by refreshTheme to choose the color set; it stays false until setPositionMode is
     * called.
     */
    private boolean positionMode = false;

    public ReportScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReportScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportScoreView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Inflation must come before injection, or the @ViewId fields would find no views and stay
        // null.
        inflater.inflate(R.layout.view_report_score, this);
        Injector.inject(this, this);
    }

    public final void setPositionMode(boolean positionMode) {
        // In position mode the detail items drop their backgrounds and the position items take
        // them, matching the backgrounds refreshTheme assigns.
        if (positionMode) {
            detailLeftView.setStatHasBg(false);
            detailMiddleView.setStatHasBg(false);
            detailRightView.setStatHasBg(false);
            scoreBriefDetailDivider.setVisibility(View.VISIBLE);
            detailPositionLabelDivider.setVisibility(View.VISIBLE);
            positionScoreLabelView.setVisibility(View.VISIBLE);
            positionLabelInfoDivider.setVisibility(View.VISIBLE);
            positionScoreDetailArea.setVisibility(View.VISIBLE);

            positionScoreRankView.setStatHasBg(true);
            positionScoreMaxView.setStatHasBg(true);
            positionScoreMoreInfoView.setStatHasBg(true);
        } else {
            detailLeftView.setStatHasBg(true);
            detailMiddleView.setStatHasBg(true);
            detailRightView.setStatHasBg(true);
            scoreBriefDetailDivider.setVisibility(View.GONE);
            detailPositionLabelDivider.setVisibility(View.GONE);
            positionScoreLabelView.setVisibility(View.GONE);
            positionLabelInfoDivider.setVisibility(View.GONE);
            positionScoreDetailArea.setVisibility(View.GONE);
        }
        // Must be stored before refreshTheme runs, because refreshTheme reads it to pick colors.
        this.positionMode = positionMode;
        refreshTheme();
    }

    @Override
    public final void refreshTheme() {
        super.refreshTheme();

        // The brief block is themed the same way in both modes.
        getThemePlugin().applyBackground(this, R.id.score_brief, R.color.bg_report);
        getThemePlugin().applyTextColor(this, R.id.score_brief_tip, R.color.text_report_forecast_total_score);
        getThemePlugin().applyTextColor(this, R.id.score_brief_value, R.color.text_report_forecast_score);
        getThemePlugin().applyTextColor(this, R.id.score_brief_value_tip, R.color.text_report_forecast_score);

        // Plain mode puts the detail row on the stat background and gives its dividers the color
        // meant for a background.
        if (!positionMode) {
            getThemePlugin().applyBackground(this, R.id.score_detail, R.color.bg_exercise_report_stat);
            getThemePlugin().applyBackground(this, R.id.detail_divider_left, R.color.divider_exercise_report_stat_with_bg);
            getThemePlugin().applyBackground(this, R.id.detail_divider_right, R.color.divider_exercise_report_stat_with_bg);
        } else {
            // Position mode gives the position label and detail area the stat background, while
            // the detail row falls back to the report background with dividers meant for no
            // background.
            getThemePlugin().applyTextColor(this, R.id.position_score_label, R.color.text_paper_report_position_score_label);
            getThemePlugin().applyBackground(this, R.id.position_score_detail, R.color.bg_exercise_report_stat);
            getThemePlugin().applyBackground(this, R.id.position_score_label, R.color.bg_exercise_report_stat);
            getThemePlugin().applyBackground(this, R.id.score_brief_detail_divider, R.color.bg_report_divider);
            getThemePlugin().applyBackground(this, R.id.score_detail_position_label_divider,
                    R.color.divider_exercise_report_stat_with_bg);
            getThemePlugin().applyBackground(this, R.id.score_position_label_info_divider,
                    R.color.divider_exercise_report_stat_with_bg);

            getThemePlugin().applyBackground(this, R.id.position_divider_left, R.color.divider_exercise_report_stat_with_bg);
            getThemePlugin().applyBackground(this, R.id.position_divider_right, R.color.divider_exercise_report_stat_with_bg);

            getThemePlugin().applyBackground(this, R.id.score_detail, R.color.bg_report);
            getThemePlugin().applyBackground(this, R.id.detail_divider_left, R.color.divider_exercise_report_stat_without_bg);
            getThemePlugin().applyBackground(this, R.id.detail_divider_right, R.color.divider_exercise_report_stat_without_bg);
        }
    }
}
