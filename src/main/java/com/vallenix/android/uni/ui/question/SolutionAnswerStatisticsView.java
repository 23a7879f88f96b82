/*
 * A statistics block for a solution with time, accuracy and fallibility areas. Each area has a
 * label and a value text view, all injected by id after the layout is inflated. The six text views
 * are also kept in statViews so onTextSizeChanged can resize them together. applyTheme gives each
 * value its own color for answer time, correct and wrong, after the base theming.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.Divider;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.DensityUtils;
import unnamed.TextSizeListener;
import unnamed.ThemeRefreshable;

public class SolutionAnswerStatisticsView extends FbLinearLayout implements ThemeRefreshable, TextSizeListener {
    @ViewId(R.id.solution_answer_statistics_container)
    private View container;
    @ViewId(R.id.solution_answer_divider)
    View answerDividerView;
    @ViewId(R.id.answer_statistics_time_area)
    ViewGroup timeArea;
    @ViewId(R.id.answer_statistics_accuracy_area)
    ViewGroup accuracyArea;
    @ViewId(R.id.answer_statistics_fallibility_area)
    ViewGroup fallibilityArea;
    @ViewId(R.id.answer_statistics_time_label)
    private TextView timeLabelView;
    @ViewId(R.id.answer_statistics_time)
    TextView timeView;
    @ViewId(R.id.solution_answer_statistic_foot_divider)
    Divider footDivider;
    @ViewId(R.id.answer_statistics_accuracy_label)
    private TextView accuracyLabelView;
    @ViewId(R.id.answer_statistics_accuracy)
    TextView accuracyView;
    @ViewId(R.id.answer_statistics_fallibility_label)
    private TextView fallibilityLabelView;
    @ViewId(R.id.answer_statistics_fallibility)
    TextView fallibilityView;
    @ViewId(R.id.accuracy_fallibility_divider)
    Divider accuracyFallibilityDivider;

    /**
     * Filled from the view fields when this class's field initializers run, which is after the
     * superclass constructor returns. Entries are non-null only if injection ran during that
     * constructor, and onTextSizeChanged passes each entry to DensityUtils.setTextSize.
     */
    private TextView[] statViews = new TextView[]{this.timeLabelView, this.timeView, this.accuracyLabelView, this.accuracyView, this.fallibilityLabelView,
            this.fallibilityView};

    public SolutionAnswerStatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionAnswerStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionAnswerStatisticsView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Injection follows inflation because the @ViewId ids belong to the inflated layout.
        inflater.inflate(R.layout.view_solution_answer_statistics, this);
        Injector.inject(this, this);
    }

    @Override
    public final void onTextSizeChanged(int textSize) {
        for (TextView view : this.statViews) {
            // Labels and values get the same size, so all six texts stay uniform.
            DensityUtils.setTextSize(view, textSize);
        }
    }

    @Override
    public final void applyTheme() {
        // Base theming runs first, so these three colors are the last ones applied to the value
        // views.
        super.applyTheme();
        getThemePlugin().applyTextColor(this.timeView, R.color.text_answer_times);
        getThemePlugin().applyTextColor(this.accuracyView, R.color.text_answer_correct);
        getThemePlugin().applyTextColor(this.fallibilityView, R.color.text_answer_wrong);
    }
}
