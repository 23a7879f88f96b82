/*
 * Draws a score trend chart from two stacked child views. The grid layer fills the whole frame,
 * and the content layer sits on top of it, shifted right by the y-axis width. setData stores the y
 * labels and three score series, takes the last label as the scale maximum, then requests layout
 * and redraw. Until that call supplies non-empty labels and mine scores, both layers measure with
 * defaults and draw nothing. Both inner views read the outer fields directly and share one Paint,
 * so each drawing step sets color, stroke width or text size before it draws. In every series, -1
 * marks a missing point, and the drawing code uses -2 for "no neighbor".
 */
package com.vallenix.android.uni.ui.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.kuaiji.R;

public class TrendChartView extends FrameLayout
{
    // attributes
    private int backgroundColor;
    private int labelTextSize;
    private int labelColor;
    private int dividerColor;
    private int yAxisWidth;
    private int yStepHeight;
    private int yTextMarginTop;
    private int yLabelX;
    private int lineWidth;
    private int pointRadius;

    // configurations
    private int contentPaddingLeft;
    private int contentPaddingRight;
    private int rankTextPadding;
    private int rankLabelOffsetY;

    // colors
    private int mineColor;
    private int scoreColor;
    private int unknownRankColor;
    private int knownRankColor;

    private Paint paint;
    private TrendGridView gridView;
    private TrendView trendView;
    /**
     * Starts as an empty array so the layers' emptiness checks pass before setData runs.
     */
    private int[] yLabels = new int[0];
    /**
     * Value that maps to the top grid line; a value of 0 maps to the bottom line.
     */
    private int maxValue;
    private double[] mineScores;
    private double[] averageScores;
    private double[] rankScores;
    /**
     * Horizontal distance in pixels between consecutive points; TrendView.onDraw recomputes it on
     * every draw before any series is drawn.
     */
    private int xStep;

    public TrendChartView(Context context)
    {
        super(context);
        initResources();
    }

    public TrendChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initResources();
    }

    public TrendChartView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initResources();
    }

    /**
     * 设置数据
     * 
     * @param yLabels Y轴的刻度，必须保证递增
     * @param mineScores 我的平均分数据
     * @param averageScores 平均分的平均分数据
     * @param rankScores 排名前n%数据
     */
    public void setData(int[] yLabels, double[] mineScores, double[] averageScores, double[] rankScores)
    {
        // Precondition: yLabels must be non-empty and ascending, because the next line reads its
        // last element as the maximum, and an empty array makes that read throw.
        this.yLabels = yLabels;
        this.maxValue = yLabels[yLabels.length - 1];
        this.mineScores = mineScores;
        this.averageScores = averageScores;
        this.rankScores = rankScores;

        // Both children are re-laid out because the grid's measured height depends on the label
        // count.
        gridView.requestLayout();
        trendView.requestLayout();
        requestLayout();

        gridView.invalidate();
        trendView.invalidate();
    }

    private void initResources()
    {
        Resources resources = getResources();

        backgroundColor = resources.getColor(R.color.white_default);
        labelTextSize = resources.getDimensionPixelOffset(R.dimen.text_tiny);
        labelColor = resources.getColor(R.color.text_gray_light);
        dividerColor = resources.getColor(com.easemob.helpdeskdemo.R.color.divider_gray);
        yAxisWidth = resources.getDimensionPixelOffset(R.dimen.chart_linear_y_width);
        yStepHeight = resources.getDimensionPixelOffset(R.dimen.chart_linear_y_step_height);
        yTextMarginTop = resources.getDimensionPixelOffset(R.dimen.chart_linear_y_text_margin_top);
        yLabelX = resources.getDimensionPixelOffset(R.dimen.padding_large);
        lineWidth = resources.getDimensionPixelOffset(R.dimen.chart_linear_point_line_width);
        pointRadius = resources.getDimensionPixelOffset(R.dimen.week_report_point_radius);
        contentPaddingLeft = resources.getDimensionPixelOffset(R.dimen.padding_xlittle);
        contentPaddingRight = resources.getDimensionPixelOffset(R.dimen.chart_linear_content_padding_right);
        rankTextPadding = resources.getDimensionPixelOffset(R.dimen.padding_small);
        rankLabelOffsetY = resources.getDimensionPixelOffset(R.dimen.padding_large);

        mineColor = resources.getColor(R.color.mkds_history_mine);
        scoreColor = resources.getColor(R.color.week_report_mine_score);
        unknownRankColor = getResources().getColor(R.color.bar_unKnown_rank);
        knownRankColor = getResources().getColor(R.color.bar_known_rank);

        paint = new Paint();
        paint.setAntiAlias(true);

        // The grid is added first with MATCH_PARENT (-1) in both directions, so the trend view
        // added after it draws on top.
        gridView = new TrendGridView(getContext());
        addView(gridView, -1, -1);
        trendView = new TrendView(getContext());
        addView(trendView);

        // The cast works because addView gave the child FrameLayout parameters. The left margin
        // puts x = 0 inside TrendView just right of the y labels plus the left padding.
        LayoutParams params = (LayoutParams) trendView.getLayoutParams();
        params.leftMargin = yAxisWidth + contentPaddingLeft;
        trendView.setLayoutParams(params);
    }

    /**
     * 网格
     */
    final class TrendGridView extends View
    {
        private TrendChartView chart;

        public TrendGridView(Context context)
        {
            super(context);
            this.chart = TrendChartView.this;
        }

        @Override
        protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Before data arrives, the default measurement applies.
            if (chart.yLabels == null || chart.yLabels.length == 0 || mineScores == null || mineScores.length == 0)
            {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            int widthMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = 0;
            if (MeasureSpec.EXACTLY == widthMode)
            {
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
            }
            else
            {
                // Without an exact height the grid asks for one step per label; for example 5
                // labels × 40 px = 200 px, which resolveSize then limits to the parent's bound.
                heightSize = chart.yLabels.length * yStepHeight;
                heightSize = resolveSize(heightSize, heightMeasureSpec);
            }
            setMeasuredDimension(widthMeasureSpec, heightSize);
        }

        @Override
        protected final void onDraw(Canvas canvas)
        {
            if (chart.yLabels == null || chart.yLabels.length == 0 || mineScores == null || mineScores.length == 0)
            {
                return;
            }

            canvas.drawColor(backgroundColor);

            // Dotted lines run across the full width of this layer.
            int paddingRight = getWidth();

            paint.setColor(dividerColor);
            paint.setStrokeWidth(1.0F);
            int y = 0;
            int step = yStepHeight;
            // Draws one dotted line per label at y = step, 2·step, … n·step, which are the same
            // rows the value mapping uses for the maximum (step) and for zero (n·step). Each line
            // is a row of 2 px circles spaced 8 px apart.
            for (int i = 1; i <= chart.yLabels.length; i++)
            {
                y += step;

                // 画虚线
                int dashSpacing = 8;
                for (int x = 0; x <= paddingRight; x += dashSpacing)
                {
                    canvas.drawCircle(x, y, 2.0F, paint);
                }
            }

            paint.setTextSize(labelTextSize);
            paint.setColor(labelColor);
            // drawText positions text by its baseline, so the first label sits one text size below
            // the top margin. Labels are read from the last (largest) one down, so the top row
            // shows the maximum and each following label is one step lower.
            y = yTextMarginTop + labelTextSize;
            for (int i = 0; i < chart.yLabels.length; i++)
            {
                String label = String.valueOf(chart.yLabels[chart.yLabels.length - 1 - i]);
                // 注意文字要底对齐
                canvas.drawText(label, yLabelX, y, paint);
                y += step;
            }
        }
    }

    /**
     * 内容视图
     */
    public class TrendView extends View
    {
        private TrendChartView chart;

        public TrendView(Context context)
        {
            super(context);
            this.chart = TrendChartView.this;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            if (chart.yLabels == null || chart.yLabels.length == 0 || mineScores == null || mineScores.length == 0)
            {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            if (chart.yLabels == null || chart.yLabels.length == 0 || mineScores == null || mineScores.length == 0)
            {
                return;
            }

            // With one point, xStep is never multiplied by a nonzero index. With several points,
            // they spread across the inner width; for example width 600, paddings 20 and 40 and 7
            // points give 540 / 6 = 90 px.
            if (mineScores.length == 1)
            {
                xStep = getWidth();
            }
            else
            {
                xStep = (getWidth() - contentPaddingLeft - contentPaddingRight) / (mineScores.length - 1);
            }

            paint.setStrokeWidth(lineWidth);

            // Draw order sets the layering: the average line first, the mine line over it, then
            // the filled rank band last over both.
            drawSeries(canvas, averageScores, scoreColor);
            drawSeries(canvas, mineScores, mineColor);
            drawRankSeries(canvas, rankScores, unknownRankColor, knownRankColor);
        }

        private void drawSeries(Canvas canvas, double[] series, int color)
        {
            if (series == null)
            {
                return;
            }

            // Vertical mapping used throughout: y = step + step·(n−1)·(1 − v/max). For example,
            // with step 40, 5 labels and max 100, a value of 50 gives 40 + 160·0.5 = 120, 100
            // gives 40 and 0 gives 200.
            int paddingLeft = contentPaddingLeft;
            paint.setColor(color);
            // A single known value becomes one dot at the left padding. A single -1 falls through
            // to the loop, where it has no next point and so draws nothing.
            if (series.length == 1 && series[0] != -1)
            {//只显示一个点的情况
                int y = (int) (yStepHeight + yStepHeight * (chart.yLabels.length - 1)
                        * (1.0 - series[0] * 1.0 / chart.maxValue));
                canvas.drawCircle(paddingLeft, y, pointRadius, paint);
            }
            else
            {
                double scoreBefore = -2;//标签的查找区间，因为-1也是有效的标识
                for (int i = 0; i < series.length; i++)
                {
                    double score = series[i];
                    double scoreAfter = -2;
                    // 取下一个分数点，没有则为-2
                    if ((i + 1) < series.length)
                    {
                        scoreAfter = series[i + 1];
                    }

                    // The start height uses resolveValue, so a missing point takes the previous
                    // score, or 0 if it is the first point.
                    int x1 = xStep * i + paddingLeft;
                    int y1 =
                            (int) (yStepHeight + yStepHeight * (chart.yLabels.length - 1) * (1.0 - resolveValue(
                                    scoreBefore,
                                    score) * 1.0 / chart.maxValue));
                    // When this point and the next are both missing, the previous score is carried
                    // forward so the next segment also starts at the last known height. For
                    // example, [60, -1, -1, 70] draws dotted runs at 60 from point 0 to point 2,
                    // then a solid line from 60 up to 70.
                    if (score == -1 && scoreAfter == -1)
                    {
                        score = scoreBefore;
                    }

                    if (scoreAfter != -2)
                    {//说明后面有点，则绘制由此点到后面点的线
                        int x2 = xStep * (i + 1) + paddingLeft;
                        int y2 =
                                (int) (yStepHeight + yStepHeight * (chart.yLabels.length - 1) * (1.0 - resolveValue(
                                        score,
                                        scoreAfter) * 1.0 / chart.maxValue));
                        // A segment leading into a missing point is drawn as a level dotted run at
                        // the start height, not toward y2.
                        if (scoreAfter == -1)
                        {//后面没数据，则绘制虚线
                            int dashSpacing = 8;
                            for (int j = 0; j <= x2 - x1; j += dashSpacing)
                            {
                                canvas.drawCircle(x1 + j, y1, 2.0F, paint);
                            }
                        }
                        else
                        {
                            canvas.drawLine(x1, y1, x2, y2, paint);
                        }
                    }

                    scoreBefore = score;
                }
            }
        }

        /**
         * Returns value unchanged unless it is -1. A -1 becomes beforeValue when one exists
         * (anything but -2), otherwise 0, which maps to the bottom line.
         */
        private double resolveValue(double beforeValue, double value)
        {
            if (value == -1)
            {//有比-1更早的数据
                if (beforeValue != -2)
                {
                    value = beforeValue;
                }
                else
                {
                    value = 0.0;
                }
            }
            return value;
        }

        private void drawRankSeries(Canvas canvas, double[] series, int unKnownRankColor, int knownRankColor)
        {
            if (series == null)
            {
                return;
            }

            int paddingLeft = contentPaddingLeft;
            // Pixel row of the lowest grid line, where a value of 0 maps.
            int bottom = yStepHeight * chart.yLabels.length;
            // A single known rank is drawn as a vertical bar from the zero row up to its value,
            // then labelled above its top.
            if (series.length == 1 && series[0] != -1)
            {
                paint.setColor(knownRankColor);
                paint.setStrokeWidth(lineWidth);
                int x1 = paddingLeft;
                int y1 =
                        (int) (yStepHeight + yStepHeight * (chart.yLabels.length - 1) * (1.0 - 0.0 * 1.0 / chart.maxValue));
                int x2 = paddingLeft;
                int y2 =
                        (int) (yStepHeight + yStepHeight * (chart.yLabels.length - 1) * (1.0 - series[0] * 1.0 / chart.maxValue));
                canvas.drawLine(x1, y1, x2, y2, paint);

                drawRankLabel(
                        canvas,
                        x1,
                        bottom,
                        x2,
                        y2,
                        x2,
                        y2 - rankLabelOffsetY,
                        getRankText(),
                        labelTextSize,
                        mineColor);
            }
            else
            {
                double scoreBefore = -2;//标签的查找区间，因为-1也是有效的标识
                for (int i = 0; i < series.length; i++)
                {
                    double score = series[i];
                    double scoreAfter = -2;
                    // 取下一个分数点，没有则为-2
                    if ((i + 1) < series.length)
                    {
                        scoreAfter = series[i + 1];
                    }

                    int x1 = xStep * i + paddingLeft;
                    int y1 =
                            (int) (yStepHeight + yStepHeight * (chart.yLabels.length - 1) * (1.0 - resolveValue(
                                    scoreBefore,
                                    score) * 1.0 / chart.maxValue));
                    if (score == -1 && scoreAfter == -1)
                    {
                        score = scoreBefore;
                    }
                    if (scoreAfter != -2)
                    {
                        int x2 = xStep * (i + 1) + paddingLeft;
                        int y2 =
                                (int) (yStepHeight + yStepHeight * (chart.yLabels.length - 1) * (1.0 - resolveValue(
                                        score,
                                        scoreAfter) * 1.0 / chart.maxValue));
                        // Each segment is filled as a quadrilateral from the bottom row up to both
                        // points. Paint's default FILL style makes drawPath fill it.
                        Path mPath = new Path();
                        mPath.moveTo(x1, bottom);
                        mPath.lineTo(x1, y1);
                        mPath.lineTo(x2, y2);
                        mPath.lineTo(x2, bottom);
                        mPath.close();
                        // A segment whose next point is missing gets the unknown-rank color; the
                        // others get the known-rank color.
                        if (scoreAfter == -1)
                        {
                            paint.setColor(unKnownRankColor);
                        }
                        else
                        {
                            paint.setColor(knownRankColor);
                        }
                        canvas.drawPath(mPath, paint);

                        // At the segment ending on the last point, a vertical line is drawn from
                        // that point down to the bottom. The text is placed so that it ends
                        // rankTextPadding px before the view's right edge, measured with the
                        // paint's text size at that moment.
                        if (i + 1 == series.length - 1)
                        {//画排名前n%的线和文字
                            int dateTextMargin = rankTextPadding;
                            drawRankLabel(
                                    canvas,
                                    x2,
                                    y2,
                                    x2,
                                    bottom,
                                    getWidth() - dateTextMargin - paint.measureText(getRankText()),
                                    y2 - rankLabelOffsetY,
                                    getRankText(),
                                    labelTextSize,
                                    mineColor);
                        }
                    }

                    scoreBefore = score;
                }
            }
        }

        private String getRankText()
        {
            // Scans from the end for the newest value that is not -1, falling back to 0.0. The
            // number is appended as a double, so 12 shows as "12.0", between a fixed prefix and a
            // percent sign. It reads the rankScores field, not the series passed to
            // drawRankSeries.
            double num = 0.0;
            for (int i = rankScores.length - 1; i >= 0; i--)
            {
                if (rankScores[i] != -1)
                {
                    num = rankScores[i];
                    break;
                }
            }

            return "\u6392\u540d\u524d" + num + "%";
        }

        private void drawRankLabel(
                Canvas canvas,
                float startX,
                float startY,
                float stopX,
                float stopY,
                float textX,
                float textY,
                String text,
                int textSize,
                int textColor)
        {
            // 画排名前n%的线和文字
            paint.setColor(textColor);
            // The line uses whatever stroke width the paint already has; the text size is set only
            // after the line is drawn, and the text is placed by its baseline.
            canvas.drawLine(startX, startY, stopX, stopY, paint);
            paint.setTextSize(textSize);
            canvas.drawText(text, textX, textY, paint);
        }
    }
}
