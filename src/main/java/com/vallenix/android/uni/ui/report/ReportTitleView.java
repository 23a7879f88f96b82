/*
 * Shows a report's title section: two fixed labels, for submit time and exercise type, beside
 * values that bindReport fills from an ExerciseReport. refreshTheme applies gray text to all four
 * text views and a card background to the whole view.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.report.ExerciseReport;

import unnamed.DialogManager;
import unnamed.DensityUtils;
import unnamed.ThemeRefreshable;
import unnamed.TimeUtils;

/**
 * 综合报告标题视图
 * 
 */
public class ReportTitleView extends FbLinearLayout implements ThemeRefreshable {

    @ViewId(R.id.label_time)
    public TextView timeLabelView;

    @ViewId(R.id.label_title)
    public TextView titleLabelView;

    public ReportTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReportTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportTitleView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.view_report_title, this);

        // Vertical stack with 10dp of horizontal padding and none vertically.
        setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(10);
        setPadding(padding, 0, padding, 0);

        // Binds the two label fields; this must follow inflation so the views can be found.
        Injector.inject(this, this);
        timeLabelView.setText("交卷时间：");
        titleLabelView.setText("练习类型：");
    }

    /**
     * The report name goes into the title value and the creation time, formatted by TimeUtils,
     * into the time value; report must not be null.
     */
    public final void bindReport(ExerciseReport report) {
        TextView titleView = getTitleView();
        titleView.setText(report.getName());
        TextView timeView = getTimeView();
        timeView.setText(TimeUtils.formatTime(report.getCreatedTime()));
    }

    /**
     * The value views are looked up by id on every call rather than injected like the labels.
     */
    public final TextView getTitleView() {
        return findViewById(R.id.text_title);
    }

    public final TextView getTimeView() {
        return findViewById(R.id.text_time);
    }

    @Override
    public final void refreshTheme() {
        DialogManager dialogManager = DialogManager.getInstance();
        // All four text views get the same gray; the background uses the answer-card report color.
        dialogManager.applyTextColor(timeLabelView, com.easemob.helpdeskdemo.R.color.text_gray);
        dialogManager.applyTextColor(titleLabelView, com.easemob.helpdeskdemo.R.color.text_gray);
        dialogManager.applyTextColor(this, R.id.text_time, com.easemob.helpdeskdemo.R.color.text_gray);
        dialogManager.applyTextColor(this, R.id.text_title, com.easemob.helpdeskdemo.R.color.text_gray);
        dialogManager.applyBackground(this, R.color.bg_report_answer_card);
    }
}
