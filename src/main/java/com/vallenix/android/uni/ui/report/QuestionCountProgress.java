/*
 * Custom view that draws one filled bar per ProgressReport. setReports stores a total and an array
 * and calls invalidate. onDraw makes each bar's width the report's answer count divided by that
 * total, and picks its colour from the report's count.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.sikao.ProgressReport;

import unnamed.CollectionUtils;

/**
 * 按各报告的答题数占题目总数的比例，用对应颜色绘制进度条
 */
public class QuestionCountProgress extends View {
    private Paint paint;
    /**
     * Seven colours, indexed by a report's count minus one, so onDraw only has a colour for counts
     * 1 through 7.
     */
    private int[] progressColors;
    private ProgressReport[] reports;
    private int questionTotal;

    public QuestionCountProgress(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initColors();
    }

    public QuestionCountProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initColors();
    }

    public QuestionCountProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initColors();
    }

    private void initColors() {
        setBackgroundResource(R.color.bg_answer_progress);
        progressColors = new int[7];
        progressColors[0] = getResources().getColor(R.color.progress_1);
        progressColors[1] = getResources().getColor(R.color.progress_2);
        progressColors[2] = getResources().getColor(R.color.progress_3);
        progressColors[3] = getResources().getColor(R.color.progress_4);
        progressColors[4] = getResources().getColor(R.color.progress_5);
        progressColors[5] = getResources().getColor(R.color.progress_6);
        progressColors[6] = getResources().getColor(R.color.progress_7);
    }

    public final void setReports(int questionTotal, ProgressReport[] reports) {
        this.questionTotal = questionTotal;
        this.reports = reports;

        // invalidate schedules onDraw to run again with the new data.
        invalidate();
    }

    /**
     * 只创建一个 count=1 的 ProgressReport 对象，并设置其答题数量
     */
    public final void setSingleReport(int questionTotal, int correctCount, int totalCount) {
        // A count of 1 selects progressColors[0], and correctCount becomes the bar's answer count.
        ProgressReport progressReport = new ProgressReport();
        progressReport.setCount(1);
        progressReport.setAnswerCount(correctCount);
        ProgressReport[] reports = new ProgressReport[] {progressReport};
        setReports(questionTotal, reports);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn when there are no reports or the total is zero or less, which also
        // avoids dividing by the total.
        if (!(CollectionUtils.isEmpty(reports) || questionTotal <= 0)) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int height = getHeight()
                    - paddingTop
                    - getPaddingBottom();
            int width = getWidth()
                    - paddingLeft
                    - getPaddingRight();

            // Each bar starts at the left padding, so bars later in the array are painted over
            // earlier ones wherever they overlap.
            for (ProgressReport report : reports) {
                // With width 300, 30 answers and a total of 120, the bar ends 75 pixels right of
                // the left padding; an answer count above the total draws past the content width.
                int right = (int) (width * ((double) report.getAnswerCount() / (double) questionTotal))
                        + paddingLeft;
                int colorIndex = report.getCount() - 1;
                paint.setColor(progressColors[colorIndex]);
                canvas.drawRect(paddingLeft, paddingTop, right, paddingTop + height, paint);
            }
        }
    }
}
