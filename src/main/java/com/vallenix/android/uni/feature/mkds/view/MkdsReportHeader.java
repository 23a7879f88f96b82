/*
 * A report header with four jobs. setReport fills the score summary and, when the jam statistics
 * have enough spread, a trend chart. bindPositionScore switches the score view into a per-position
 * layout, and updateExamStatus builds a text summary of answer outcomes. The report passed to
 * setReport is kept so applyTheme can rebuild the status text with the current theme. A small
 * dialog class holds fixed help text and closes when its outer area is tapped.
 */
package com.vallenix.android.uni.feature.mkds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.protal.SimpleUserReport;
import com.vallenix.android.uni.data.question.report.AnswerReport;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.feature.mkds.data.MkdsPositionScore;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.android.uni.ui.report.ReportDistView;
import com.vallenix.android.uni.ui.report.ReportHeader;
import com.vallenix.android.uni.ui.report.ReportImageAxis;
import com.vallenix.android.uni.ui.report.ReportScoreView;

import unnamed.AnswerStatusHelper;
import unnamed.Logger;
import unnamed.ThemeRefreshable;

public class MkdsReportHeader extends ReportHeader implements ThemeRefreshable {
    @ViewId(R.id.report_header_score)
    ReportScoreView scoreView;
    @ViewId(R.id.report_header_trend)
    ReportDistView trendView;
    @ViewId(R.id.report_header_trend_bg)
    ReportImageAxis trendBgView;
    @ViewId(R.id.report_header_trend_area)
    ViewGroup reportHeaderTrendArea;
    @ViewId(R.id.report_header_exam_status)
    TextView examStatusView;
    @ViewId(R.id.report_header_exam_status_tip)
    TextView examStatusTipView;

    /**
     * Set by setReport and read by applyTheme; null until the first report arrives.
     */
    private ExerciseReport report;


    /**
     * Called when the help icon shown in position mode is tapped.
     */
    public static interface OnHelpClickListener {
        void onHelpClick();
    }

    public MkdsReportHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MkdsReportHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MkdsReportHeader(Context context) {
        super(context);
    }

    @Override
    protected final void initLayout(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initLayout(context, inflater, attrs);
        // Sets the orientation, then inflates the layout into this view and fills the @ViewId
        // fields. The setters below rely on those fields.
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.view_mkds_report_header, this);
        Injector.inject(this, this);
    }

    @Override
    public final void setReport(ExerciseReport report) {
        this.report = report;
        // bind brief part of score
        scoreView.briefValueView.setText(Logger.formatScore(report.getScore()));
        // The rank is rounded to the nearest whole number, so 12.5 shows as 13 and 12.4 shows as
        // 12.
        scoreView.detailLeftView.setContent("" + (int) Math.round(report.getScoreRank()));
        // A report without jam statistics shows no highest, average or trend.
        if (report.getJamStat() == null) {
            reportHeaderTrendArea.setVisibility(GONE);
            // The middle and right detail values keep whatever an earlier report set.
            return;
        }
        scoreView.detailMiddleView.setContent(Logger.formatScore(report.getJamStat().getHighestScore()));
        scoreView.detailRightView.setContent(Logger.formatScore(report.getJamStat().getAvgScore()));
        // bind trend view
        double sigma = report.getJamStat().getSigma();
        // A sigma under 5 hides the trend area; for example, sigma 4.9 hides it and 5.0 shows it.
        if (sigma < 5) {
            reportHeaderTrendArea.setVisibility(GONE);
        } else {
            reportHeaderTrendArea.setVisibility(VISIBLE);

            // bind trend data
            SimpleUserReport userReport = new SimpleUserReport();
            // The chart input uses this report's score as the forecast score, with the jam average
            // and highest as the comparison values.
            userReport.setFullMark(report.getFullMark());
            userReport.setForecastScore(report.getScore());
            userReport.setAvgForecastScore(report.getJamStat().getAvgScore());
            userReport.setMaxForecastScore(report.getJamStat().getHighestScore());
            userReport.setSigma(sigma);

            // 这里设置了trendView的窗口范围
            trendBgView.setMaxValue(report.getFullMark());
            trendView.setReport(userReport, true);
        }
    }

    public final void bindPositionScore(MkdsPositionScore positionScore, final OnHelpClickListener listener) {
        // Mode 0, or no score data, keeps the normal layout; any other mode switches to position
        // mode.
        if (positionScore == null || positionScore.getEnrollMode2() == 0) {
            scoreView.setPositionMode(false);
        } else {
            // Mode 2 puts the position id string on its own line above the name, and mode 1 shows
            // only the name. Other non-zero modes keep the label text left from before.
            if (positionScore.getEnrollMode2() == 2) {
                scoreView.positionScoreLabelView.setText(positionScore.getPositionIdStr() + "\n" + positionScore.getPositionName() + "的模考情况");
            } else if (positionScore.getEnrollMode2() == 1) {
                scoreView.positionScoreLabelView.setText(positionScore.getPositionName() + "的模考情况");
            }
            scoreView.setPositionMode(true);
            // Shown as rank over total; rank 3 of 120 reads "3/120".
            scoreView.positionScoreRankView.setContent(positionScore.getRank() + "/" + positionScore.getTotal());
            scoreView.positionScoreMaxView.setContent(Logger.formatScore(positionScore.getHighestScore()));
            // With no positive interview score, the third figure is the position average, shown
            // without a help icon. Otherwise it is the interview score, with a help icon that
            // calls the listener; the listener is used only on this branch.
            if (positionScore.getInterviewScore() <= 0) {
                scoreView.positionScoreMoreInfoView.setLabel("平均分");
                scoreView.positionScoreMoreInfoView.setHelpIconVisible(false);
                scoreView.positionScoreMoreInfoView.setContent(Logger.formatScore(positionScore.getAvgScore()));
            } else {
                scoreView.positionScoreMoreInfoView.setLabel("去年进面分数线");
                scoreView.positionScoreMoreInfoView.setHelpIconVisible(true);
                scoreView.positionScoreMoreInfoView.getHelpIcon().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onHelpClick();
                    }
                });

                scoreView.positionScoreMoreInfoView.setContent(Logger.formatScore(positionScore.getInterviewScore()));
            }
        }
    }

    public final void updateExamStatus(ExerciseReport report) {
        // A null report hides both status views, and nothing in this method makes them visible
        // again.
        if (report == null) {
            examStatusTipView.setVisibility(GONE);
            examStatusView.setVisibility(GONE);
            return;
        }
        int correctCount = 0;
        int wrongCount = 0;
        int unknownCount = 0;
        int cantReadCount = 0;
        if (report.getAnswers() != null) {
            // Each answer is counted once, by the first status check that matches in this order. A
            // status that matches none still counts toward the total below.
            for (AnswerReport answer : report.getAnswers()) {
                if (AnswerStatusHelper.isCannotAnswer(answer.getStatus())) {
                    cantReadCount++;
                } else if (AnswerStatusHelper.isUnanswered(answer.getStatus())) {
                    unknownCount++;
                } else if (AnswerStatusHelper.isWrong(answer.getStatus())) {
                    wrongCount++;
                } else if (AnswerStatusHelper.isCorrect(answer.getStatus())) {
                    correctCount++;
                }
            }
        }

        int totalCount = 0;
        if (report.getAnswers() != null) {
            // The total is the full answer count, so it can exceed the sum of the four counts
            // above.
            totalCount = report.getAnswers().length;
        }

        String valueDesc = getContext().getString(R.string.desc_exam_status,
                totalCount, correctCount, wrongCount);

        // The unanswered and cannot-answer parts are appended only when their counts are non-zero.
        if (unknownCount != 0) {
            valueDesc = valueDesc + getContext().getString(R.string.desc_exam_status_no_answer,
                    unknownCount);
        }


        if (cantReadCount != 0) {
            valueDesc = valueDesc + getContext().getString(R.string.desc_exam_status_cant_answer,
                    cantReadCount);
        }

        // The highlight range for the correct-answer style depends on digit counts. For example,
        // total 20 and correct 15 give start 5+2 = 7 and end 7+2 = 9.
        int className1 = 5 + String.valueOf(totalCount).length();
        int className2 = className1 + String.valueOf(correctCount).length();

        examStatusView.setText(Logger.highlightText(getContext(), valueDesc,
                R.style.Text_UserReport_SectionDesc_CorrectAnswer, className1, className2));
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Rebuilding the status text re-creates its highlighted span after the theme change; this
        // is skipped until a report has been set.
        if (report != null) {
            updateExamStatus(report);
        }
        getThemePlugin().setChildTextColor(this, R.id.report_header_trend_tip, R.color.text_header_tip);
        getThemePlugin().setChildTextColor(this, R.id.report_header_exam_status_tip, R.color.text_header_tip);
        getThemePlugin().setChildTextColor(this, R.id.report_header_exam_status, R.color.text_report_section_desc);
        getThemePlugin().setBackgroundColor(this, R.color.bg_report);
        getThemePlugin().setChildBackgroundColor(this, R.id.divider, R.color.bg_report_divider);
        getThemePlugin().setChildBackgroundColor(this, R.id.report_header_trend_area, R.color.bg_report_graph_trend);
    }


    /**
     * Fixed help text for the interview score figure, shown in a left-aligned layout with no
     * footer or subtitle.
     */
    public static class InterviewLineHelpDialog extends DefaultAlertDialogFragment {

        @Override
        protected final String getTitle() {
            return "去年进面分数线";
        }

        @Override
        protected final String getContent() {
            return "去年进入该岗位的最低笔试分数线(行测+申论)";
        }

        @Override
        public final int getLayoutResId() {
            return R.layout.alert_dialog_text_align_left;
        }

        protected final String getFooter() {
            return null;
        }

        protected final String getSubtitle() {
            return null;
        }

        @Override
        public final void onDialogViewCreated(View view) {
            // The empty listener makes the dialog box itself consume taps. Only taps on the
            // surrounding root area reach the listener below and dismiss the dialog.
            view.findViewById(R.id.dialog_container).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            view.findViewById(R.id.root_container).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
