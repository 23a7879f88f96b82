/*
 * Footer of a paper report: a capacity panel, then a labelled chapter answer card, with the
 * divider and report background colours taken from the theme. bindReport passes the report's
 * keypoints to the capacity panel and gives the answer card its delegate before asking it to
 * update its chapters, so the delegate is in place when the card rebuilds.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.ui.question.ChapterAnswerCard;

import unnamed.DensityUtils;
import unnamed.ThemeRefreshable;

public class PaperReportFooter extends FbLinearLayout implements ThemeRefreshable {

    /**
     * Public, so code that holds the footer can reach the panel directly.
     */
    @ViewId(R.id.capacity_panel)
    public CapacityPanel capacityPanel;

    @ViewId(R.id.label_answer_card)
    private TextView answerCardLabel;

    @ViewId(R.id.chapter_answer_card)
    private ChapterAnswerCard answerCard;

    public PaperReportFooter(Context context) {
        super(context);
    }

    public PaperReportFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaperReportFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.view_paper_report_footer, this);
        // The 15dp top padding is converted to pixels for the current screen density.
        setPadding(0, DensityUtils.dpToPx(15), 0, 0);
        Injector.inject(this, this);
    }

    public final void bindReport(ExerciseReport report, int verifyWordRate,
            ChapterAnswerCard.ChapterAnswerCardDelegate cacd) {
        this.capacityPanel.setReports(report.getKeypoints());
        this.answerCard.setDelegate(cacd);
        // verifyWordRate is passed on unchanged, with a fixed 5 as the second argument.
        this.answerCard.updateChapters(verifyWordRate, 5);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(answerCardLabel, R.color.text_report_section_title);
        getThemePlugin().applyBackgroundColor(answerCard, R.color.bg_paper_report_answer_card);
        getThemePlugin().applyChildBackgroundColor(this, R.id.divider, R.color.bg_report_divider);
        getThemePlugin().applyBackgroundColor(this, R.color.bg_report);
    }
}
