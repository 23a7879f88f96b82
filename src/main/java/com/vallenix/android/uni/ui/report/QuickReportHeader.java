/*
 * Vertical header for a quick practice report. initView inflates the layout, injects the fields
 * and hides the exercise-stat container. The charts, answer card, tree title and difficulty view
 * are public fields, and the code that owns the header fills them in. applyTheme sets text and
 * background colours on the children by field or by id, reapplies the difficulty bar drawable and
 * passes theming on to the difficulty item view.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.homework.ui.ScoreChartView;
import com.vallenix.android.uni.ui.chart.DoubleRingChartView;

import unnamed.ThemeRefreshable;

/**
 * 快速练习报告的头部控件
 */
public class QuickReportHeader extends FbLinearLayout implements ThemeRefreshable {
    /**
     * Public chart and answer-card views that the caller binds; this class only themes some of
     * them.
     */
    @ViewId(R.id.diagram_container)
    public ScoreChartView diagramContainer;
    @ViewId(R.id.answer_right_number_chart)
    public DoubleRingChartView answerNumberRightChartView;
    @ViewId(R.id.answer_card_quick)
    public AnswerCardQuick answerCard;
    @ViewId(R.id.tree_title)
    public TextView treeTitleView;
    @ViewId(R.id.container_exercise_stat)
    private View exerciseStatView;
    @ViewId(R.id.text_answer_count)
    private TextView answerCountView;
    @ViewId(R.id.text_answer_time)
    private TextView answerTimeView;
    @ViewId(R.id.difficulty_value_and_bg)
    public ExerciseReportDifficultyItemView difficultyItemView;
    @ViewId(R.id.difficulty_bar)
    private ImageView difficultyBar;

    public QuickReportHeader(Context context) {
        super(context);
    }

    public QuickReportHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickReportHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.initView(context, layoutInflater, attrs);

        setOrientation(LinearLayout.VERTICAL);
        layoutInflater.inflate(R.layout.view_quick_report_header, this);
        Injector.inject(this, this);

        // The stat container starts hidden right after injection; nothing in this class shows it
        // again.
        exerciseStatView.setVisibility(View.GONE);
    }

    /**
     * Colours are applied whether or not the stat container is visible, so it is already themed if
     * a caller shows it.
     */
    @Override
    public final void applyTheme() {
        getThemePlugin().setTextColor(treeTitleView, R.color.text_report_section_title);
        getThemePlugin().setTextColor(answerCountView, R.color.text_exercise_report_stat);
        getThemePlugin().setTextColor(answerTimeView, R.color.text_exercise_report_stat);
        getThemePlugin().setChildTextColor(this, R.id.text_answer_count_label, R.color.text_exercise_report_stat_label);
        getThemePlugin().setChildTextColor(this, R.id.text_answer_time_label, R.color.text_exercise_report_stat_label);
        getThemePlugin().setChildBackgroundColor(this, R.id.top_divider, R.color.bg_report_divider);
        getThemePlugin().setChildBackgroundColor(this, R.id.bottom_divider, R.color.bg_report_divider);
        // The report container and answer card are found by child id rather than by injected
        // fields.
        getThemePlugin().setChildBackgroundColor(this, R.id.container_report, R.color.bg_report);
        getThemePlugin().setChildBackgroundColor(this, R.id.answer_card_quick, R.color.bg_report_answer_card);
        getThemePlugin().setChildBackgroundColor(this, R.id.container_exercise_stat, R.color.bg_exercise_report_stat);

        // The difficulty bar gets its drawable here, and the difficulty item view themes its own
        // children.
        getThemePlugin().setBackground(difficultyBar, R.drawable.bar_difficulty);
        difficultyItemView.applyTheme();
    }
}
