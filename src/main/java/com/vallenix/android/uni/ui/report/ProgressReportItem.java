/*
 * Padded vertical list row that inflates a question label, a count, an accuracy text and a
 * QuestionCountProgress bar, and leaves them as public fields for callers to fill.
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

import unnamed.DensityUtils;

public class ProgressReportItem extends FbLinearLayout {
    /**
     * Converted to pixels once, when the class loads: 8dp above and below, 15dp left and right.
     */
    private static final int verticalPadding = DensityUtils.dp(8);
    private static final int horizontalPadding = DensityUtils.dp(15);

    @ViewId(R.id.text_question)
    public TextView questionView;
    @ViewId(R.id.text_count)
    public TextView countView;
    @ViewId(R.id.text_accuracy)
    public TextView accuracyView;
    @ViewId(R.id.question_count_progress)
    public QuestionCountProgress progressView;

    public ProgressReportItem(Context context) {
        super(context);
    }

    public ProgressReportItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressReportItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.initView(context, layoutInflater, attrs);
        // attachToRoot is true, so the layout's views become children of this row before injection
        // resolves the fields.
        layoutInflater.inflate(R.layout.view_progress_report_item, this, true);
        Injector.inject(this, this);
        setOrientation(VERTICAL);
        // Padding is set after inflation and replaces any padding that came from XML attributes.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
}
