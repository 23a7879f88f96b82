/*
 * Header view for a paper or exam report. initView inflates the layout and fills the @ViewId
 * fields. bindReport then fills the score, trend chart, three stat items and difficulty from an
 * ExerciseReport and keeps that report. updateExamStatus counts answer statuses into a highlighted
 * summary line. applyTheme recolours the views and rebuilds that summary line when a report has
 * been bound, so bindReport may run before or after it.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.protal.SimpleUserReport;
import com.vallenix.android.uni.data.question.report.AnswerReport;
import com.vallenix.android.uni.data.question.report.ExerciseReport;

import unnamed.AnswerStatusHelper;
import unnamed.Logger;
import unnamed.ThemeRefreshable;

public class PaperReportHeader extends ReportHeader implements ThemeRefreshable {
    @ViewId(R.id.report_header_trend)
    private ReportDistView trendView;
    @ViewId(R.id.report_header_trend_tip)
    private TextView reportHeaderTrendTipView;
    @ViewId(R.id.report_header_trend_bg)
    private ReportImageAxis trendBgView;
    @ViewId(R.id.report_header_trend_area)
    private ViewGroup reportHeaderTrendArea;
    @ViewId(R.id.difficulty_value_and_bg)
    private ExerciseReportDifficultyItemView difficultyItemView;
    @ViewId(R.id.difficulty_bar)
    private ImageView difficultyBar;
    @ViewId(R.id.text_total_score)
    private MagicIntView totalScoreView;
    @ViewId(R.id.text_score)
    private MagicIntView scoreView;
    @ViewId(R.id.text_exam_status_desc)
    private TextView examStatusView;
    @ViewId(R.id.stat_item_correct_rate)
    private ExerciseReportStatItemView correctRateStatItemView;
    @ViewId(R.id.stat_item_avg_score)
    private ExerciseReportStatItemView avgScoreStatItemView;
    @ViewId(R.id.stat_item_beat)
    private ExerciseReportStatItemView beatUsersStatItemView;
    /**
     * Last report passed to bindReport; null until then, and applyTheme checks it before
     * rebuilding the status text.
     */
    private ExerciseReport exerciseReport;

    public PaperReportHeader(Context context) {
        super(context);
    }

    public PaperReportHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaperReportHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.initView(context, layoutInflater, attrs);

        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated into this view before Injector.inject runs, so the annotated
        // fields can be resolved among the inflated children.
        layoutInflater.inflate(R.layout.view_paper_report_header, this);
        Injector.inject(this, this);
    }

    @Override
    public final void bindReport(ExerciseReport exerciseReport) {
        // Stored first so a later applyTheme can rebuild the status text from the same report.
        this.exerciseReport = exerciseReport;
        updateExamStatus(exerciseReport);

        double sigma = exerciseReport.getPaperScoreSigma();

        // The trend chart appears only when the score spread reaches 5: a sigma of 4.9 hides the
        // whole trend area and 5.0 shows it.
        if (sigma < 5) {
            reportHeaderTrendArea.setVisibility(View.GONE);
        } else {
            reportHeaderTrendArea.setVisibility(View.VISIBLE);
            reportHeaderTrendTipView.setText(exerciseReport.getTrendLabel());
            // The chart takes a SimpleUserReport, so one is built from the full mark, the user's
            // score, the paper average and sigma, and the axis background gets the full mark as
            // its maximum.
            SimpleUserReport simpleUserReport = new SimpleUserReport();
            simpleUserReport.setFullMark(exerciseReport.getFullMark());
            simpleUserReport.setForecastScore(exerciseReport.getScore());
            simpleUserReport.setAvgForecastScore(exerciseReport.getPaperAverageScore());
            simpleUserReport.setSigma(sigma);
            trendBgView.setMaxValue(exerciseReport.getFullMark());
            trendView.setReport(simpleUserReport, true);
        }

        totalScoreView.setValue(exerciseReport.getFullMark());

        // The score is rounded half up for the integer view, so 87.5 shows as 88 and 87.4 as 87.
        int score = (int) Math.round(exerciseReport.getScore());
        scoreView.setValue(score);

        // With zero questions the rate would divide by zero, so all three stats show "-" with an
        // empty unit instead.
        if (exerciseReport.getQuestionCount() > 0) {
            // The counts are cast to double before dividing so the division is not integer
            // division; for 7 correct of 9, 0.7778 × 100 rounds to 78.
            int correctRate = (int) Math.round((double) exerciseReport.getCorrectCount()
                    / (double) exerciseReport.getQuestionCount() * 100.0);
            String percentage = getContext().getString(R.string.percentage);
            // The correct rate goes straight into the item's numeric content view with its unit
            // set separately, while the other two stats take formatted strings through
            // setContentAndUnit.
            correctRateStatItemView.contentView.setValue(correctRate);
            correctRateStatItemView.setUnit(percentage);
            avgScoreStatItemView.setContentAndUnit(Logger.formatScore(exerciseReport.getPaperAverageScore()),
                    getContext().getString(R.string.fen));
            beatUsersStatItemView.setContentAndUnit(Logger.formatInt(exerciseReport.getPaperScoreRank()),
                    getContext().getString(R.string.percentage));
        } else {
            correctRateStatItemView.setContentAndUnit("-", "");
            avgScoreStatItemView.setContentAndUnit("-", "");
            beatUsersStatItemView.setContentAndUnit("-", "");
        }
        // The stat backgrounds are turned on in both branches, including the "-" case.
        correctRateStatItemView.setStatHasBg(true);
        avgScoreStatItemView.setStatHasBg(true);
        beatUsersStatItemView.setStatHasBg(true);

        difficultyItemView.setDifficultyValue(exerciseReport.getDifficulty());
        difficultyItemView.setDisplayMode(0);
        difficultyItemView.setEnabled(false);
    }

    /**
     * Each answer falls into at most one bucket, checked in the order can't-answer, no-answer,
     * wrong; any other status is not counted here, and a null answers array leaves all three
     * counts at zero.
     */
    private void updateExamStatus(ExerciseReport exerciseReport) {
        // calc
        int noAnswerCount = 0;
        int cantAnswerCount = 0;
        int wrongCount = 0;
        if (exerciseReport.getAnswers() != null) {
            for (AnswerReport answerReport : exerciseReport.getAnswers()) {
                if (AnswerStatusHelper.isCantAnswer(answerReport.getStatus())) {
                    cantAnswerCount++;
                } else if (AnswerStatusHelper.isNoAnswer(answerReport.getStatus())) {
                    noAnswerCount++;
                } else if (AnswerStatusHelper.isWrong(answerReport.getStatus())) {
                    wrongCount++;
                }
            }
        }

        // desc
        int totalCount = exerciseReport.getAnswers() != null ? exerciseReport.getAnswers().length : 0;
        String statusDesc = getContext().getString(R.string.desc_exam_status,
                totalCount, exerciseReport.getCorrectCount(), wrongCount);
        // The no-answer and can't-answer clauses are appended only when their counts are nonzero.
        if (noAnswerCount != 0) {
            statusDesc += getContext().getString(R.string.desc_exam_status_no_answer, noAnswerCount);
        }
        if (cantAnswerCount != 0) {
            statusDesc += getContext().getString(R.string.desc_exam_status_cant_answer, cantAnswerCount);
        }

        // The highlight span is worked out from digit lengths: for totalCount 20 and correctCount
        // 15, start is 2 + 5 = 7 and end is 7 + 2 = 9. The fixed 5 relies on the text that
        // desc_exam_status puts between the two numbers.
        int blue1StartIndex = String.valueOf(totalCount).length() + 5;
        int blue1EndIndex = String.valueOf(exerciseReport.getCorrectCount()).length() + blue1StartIndex;
        examStatusView.setText(Logger.highlightText(getContext(), statusDesc,
                R.style.Text_UserReport_SectionDesc_CorrectAnswer, blue1StartIndex, blue1EndIndex));
    }

    /**
     * Before any bindReport only the colours are applied; once a report is bound, the status line
     * is rebuilt as well.
     */
    @Override
    public final void applyTheme() {
        if (exerciseReport != null) {
            updateExamStatus(exerciseReport);
        }

        // The score and status views are coloured through their injected fields, and the plain
        // labels and units are looked up by child id.
        getThemePlugin().setTextColor(totalScoreView, R.color.text_report_forecast_total_score);
        getThemePlugin().setTextColor(scoreView, R.color.text_report_forecast_score);
        getThemePlugin().setTextColor(examStatusView, R.color.text_report_section_desc);
        getThemePlugin().setChildTextColor(this, R.id.text_exam_status_title, R.color.text_report_section_title);
        getThemePlugin().setChildTextColor(this, R.id.text_total_score_label, R.color.text_report_forecast_total_score);
        getThemePlugin().setChildTextColor(this, R.id.text_total_unit, R.color.text_report_forecast_total_score);
        getThemePlugin().setChildTextColor(this, R.id.text_score_unit, R.color.text_report_forecast_score);

        // This view and its inner containers and dividers get their report background colours, and
        // the trend area gets its own graph background.
        getThemePlugin().setBackgroundColor(this, R.color.bg_report);
        getThemePlugin().setChildBackgroundColor(this, R.id.header_report_divider, R.color.bg_report_divider);
        getThemePlugin().setChildBackgroundColor(this, R.id.report_stat_divider, R.color.bg_report_divider);
        getThemePlugin().setChildBackgroundColor(this, R.id.trend_title_divider, R.color.bg_report_divider);
        getThemePlugin().setChildBackgroundColor(this, R.id.container_report, R.color.bg_report);

        getThemePlugin().setChildBackgroundColor(this, R.id.container_stat, R.color.bg_exercise_report_stat);
        getThemePlugin().setChildBackgroundColor(this, R.id.divider_avg_score, R.color.divider_exercise_report_stat_with_bg);
        getThemePlugin().setChildBackgroundColor(this, R.id.divider_beat, R.color.divider_exercise_report_stat_with_bg);
        getThemePlugin().setChildBackgroundColor(this, R.id.report_header_trend_area, R.color.bg_report_graph_trend);

        // The difficulty bar drawable is reapplied here, and the difficulty item view themes its
        // own children.
        getThemePlugin().setBackground(difficultyBar, R.drawable.bar_difficulty);
        difficultyItemView.applyTheme();
    }
}
