package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.question.report.ExerciseReport;

/**
 * The header of an exercise report's keypoint list. Subclasses build their views in
 * {@link #initLayout} (or {@link #initView}) and show a report in {@link #bindReport}, which by
 * default hands it to {@link #setReport}.
 */
public abstract class ReportHeader extends FbLinearLayout {

    public ReportHeader(Context context) {
        super(context);
    }

    public ReportHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        initLayout(context, inflater, attrs);
    }

    /** Builds the header's views; nothing here. */
    protected void initLayout(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    /** Shows the report. */
    public void bindReport(ExerciseReport report) {
        setReport(report);
    }

    /** Shows the report; nothing here. */
    public void setReport(ExerciseReport report) {
    }
}
