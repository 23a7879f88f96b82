/*
 * Custom view that draws a line chart of values against dated x labels and a horizontal forecast
 * line, all scaled by maxScore into the plot band between topMargin and the x-axis strip. setData
 * stores the labels and values, rewrites each yyyyMMdd x label as MM.dd and requests a redraw.
 * onDraw then draws the x labels, the dashed grid, the y labels and the forecast line with its
 * blurred shadow and gradient fill. When there are two or more values, it also draws the score
 * polyline and the ringed points. Every step shares one Paint and one Path, so each step sets or
 * resets the paint state it relies on.
 */
package com.vallenix.android.module.home.zj.zjreport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallenix.android.uni.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.DimenUtil;

public class ZJChartView extends View {
    public SimpleDateFormat displayFormat;
    public SimpleDateFormat parseFormat;
    public Paint paint;
    /**
     * Divisor for all vertical scaling; values above it plot above the top grid line, and zero
     * makes the division give infinity or NaN.
     */
    public int maxScore;

    public float textSize;
    // Y 轴文本右对齐位置相对左边距的偏移
    public int labelOffset;

    public int yLabelCount;
    public float gridStrokeWidth;
    public DashPathEffect dashEffect;
    public int lineColor;
    public int textColor;
    public int pointColor;

    public Path linePath = new Path();

    public ArrayList<Point> points = new ArrayList<>();
    /**
     * Width of "00.00" at the label size, used both as the width of each x-label slot and as the
     * inset that centres the first and last points in their slots.
     */
    public float valueTextWidth;

    public float leftMargin;
    public float rightMargin;
    public float bottomMargin;
    public float xAxisHeight;
    public float topMargin;
    /**
     * Shared by the forecast-line and score-line shadows, which both clear it from the paint after
     * use.
     */
    public BlurMaskFilter blurFilter = new BlurMaskFilter(DensityUtils.dpToPx(6f), BlurMaskFilter.Blur.NORMAL);
    /**
     * Cached on the first y-label draw; zero means not yet measured, so it is recomputed only
     * while it stays zero.
     */
    public float textBaselineOffset;

    public static class ValueLabel {
        public String text;
    }

    public List<ValueLabel> yLabels;
    public List<Float> values;

    public ZJChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZJChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices 0, 1 and 2 give the line, text and point colours; the fallbacks are
        // the unset int fields, so a missing attribute leaves the colour at 0 (fully transparent).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZJChartView);
        lineColor = typedArray.getColor(0, lineColor);
        pointColor = typedArray.getColor(2, pointColor);
        textColor = typedArray.getColor(1, textColor);
        typedArray.recycle();
        initPaint();
    }

    public List<String> xLabels = new ArrayList<>();
    public int xLabelCount;

    /**
     * @param forecast 预测分值
     */
    public void setData(List<ValueLabel> yLabels, List<String> xLabels,
                        int maxScore, List<Float> values, float forecast) {
        this.maxScore = maxScore;
        points.clear();
        this.xLabels.clear();

        // Fixed at eleven, so drawYLabels reads yLabels up to index 10 and fails if fewer entries
        // are passed; seven sets x-label spacing whatever xLabels holds.
        yLabelCount = 11;
        xLabelCount = 7;

        // The value and y-label lists are kept as passed, while the x labels are copied into this
        // view's own list.
        this.values = values;
        this.yLabels = yLabels;
        this.forecastValue = forecast;
        for (int i = 0; i < xLabels.size(); i++) {
            try {
                // Labels that do not parse as yyyyMMdd are logged and skipped, so this.xLabels can
                // end up shorter than the list passed in.
                String s = displayFormat.format(new Date(parseFormat.parse(xLabels.get(i)).getTime()));
                this.xLabels.add(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        textSize = DimenUtil.spToPx(getContext(), 11f);
        paint.setTextSize(textSize);
        valueTextWidth = paint.measureText("00.00");
        leftMargin = DimenUtil.dpToPx(40);
        rightMargin = DimenUtil.dpToPx(20);
        bottomMargin = DimenUtil.dpToPx(4);
        xAxisHeight = DimenUtil.dpToPx(30);
        topMargin = DimenUtil.dpToPx(35);
        gridStrokeWidth = DimenUtil.dpToPxFloat(.5f);
        dashEffect = new DashPathEffect(new float[]{DimenUtil.dpToPx(4), DimenUtil.dpToPx(4)}, 0);
        // Puts the right edge of y-label text at the width of "100题" from the view's left edge,
        // since drawYLabels draws at leftMargin - labelOffset.
        labelOffset = (int) (leftMargin - paint.measureText("100题"));

        // Both formats use the default locale.
        displayFormat = new SimpleDateFormat("MM.dd");
        parseFormat = new SimpleDateFormat("yyyyMMdd");
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With a single value the grid, labels and forecast line are still drawn, but no polyline
        // or points.
        if (yLabels == null || values == null || values.size() == 0) {
            return;
        }
        // The steps below share one Paint: drawGrid leaves a dash effect that drawYLabels clears,
        // so that call must stay between the grid and the forecast line, or the forecast line
        // would be dashed.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 网格左侧 X 位置
        float startX = getPaddingLeft() + leftMargin;
        // 网格底线 Y 位置
        float startY = height - xAxisHeight - getPaddingBottom();
        float endX = width - getPaddingRight() - rightMargin;
        // Baseline for the x-label text, bottomMargin above the bottom padding and below the
        // grid's bottom line.
        float endY = height - getPaddingBottom() - bottomMargin;

        // 绘制X轴label
        drawXLabels(width, canvas, endX, endY);

        // 网格Y间距
        float gapY = (height - getPaddingTop() - getPaddingBottom()
                - xAxisHeight - topMargin) / (yLabelCount - 1);

        // 画网格
        drawGrid(startX, startY, endX, gapY, canvas);

        // 画Y轴label
        drawYLabels(startY, gapY, canvas);

        // 绘制预测分
        drawForecastLine(canvas, width, height);

        // A polyline needs at least two points, and the x step divides by values.size() - 1.
        if (values.size() > 1) {
            drawScoreLine(width, height, canvas);
            drawPoints(width, height, canvas);
        }
    }

    public float forecastValue;
    public float forecastLineY;

    public final void drawForecastLine(Canvas canvas, int width, int height) {
        // Recomputed on every draw, so forecast or height changes move the line.
        forecastLineY = getForecastY(forecastValue, height);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(DimenUtil.dpToPxFloat(2f));
        paint.setColor(lineColor);
        linePath.reset();
        linePath.moveTo(getPaddingLeft() + leftMargin, forecastLineY);
        linePath.lineTo(width - getPaddingRight() - rightMargin, forecastLineY);
        canvas.drawPath(linePath, paint);
        // 阴影
        canvas.save();
        // The shadow copy is drawn 4dp lower, at alpha 102 of 255, with the blur filter.
        canvas.translate(0, DensityUtils.dpToPx(4f));

        paint.setColor(Color.argb(102, Color.red(lineColor),
                Color.green(lineColor), Color.blue(lineColor)));

        paint.setMaskFilter(blurFilter);
        canvas.drawPath(linePath, paint);
        // Cleared at once because the paint is shared, so later strokes stay sharp.
        paint.setMaskFilter(null);

        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        int startColor = 0x334D94FF;
        int endColor = 0x003D8AFF;
        float positions[] = new float[]{0, 1f};
        float bottomY = height - xAxisHeight - getPaddingBottom();
        // The fill fades from the forecast line down to the grid baseline; the shader stays on the
        // paint until drawXLabels or paint.reset() clears it.
        gradient = new LinearGradient(getPaddingLeft(), forecastLineY,
                getPaddingLeft(), bottomY,
                new int[] { startColor , endColor }, positions, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawRect(getPaddingLeft() + leftMargin, forecastLineY,
                width - getPaddingRight() - rightMargin, bottomY, paint);
    }
    public LinearGradient gradient;

    public final void drawXLabels(int width, Canvas canvas, float endX, float endY) {
        // x轴 label间隔
        float availableWidth = width - getPaddingLeft() - getPaddingRight()
                - leftMargin - rightMargin;
        // Seven slots of valueTextWidth plus six equal gaps fill the width: with 700px available
        // and 40px text, gap = (700 - 280) / 6 = 70.
        float gap = (availableWidth - valueTextWidth * xLabelCount)
                / (xLabelCount - 1);

        paint.setPathEffect(null);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        // The centre array is reallocated only when the label count changes.
        if (xLabelPositions == null || xLabelPositions.length != xLabels.size()) {
            xLabelPositions = new float[xLabels.size()];
        }

        paint.setColor(textColor);
        for (int i = 0; i < xLabels.size(); i++) {
            // Labels are placed from the right: i = 0 draws the last label in the rightmost slot,
            // so fewer than seven leave the left slots empty and more than seven run past the left
            // margin.
            canvas.drawText(xLabels.get(xLabels.size() - 1 - i),
                    endX - valueTextWidth - (valueTextWidth + gap) * i,
                    endY, paint);
            // Slot centres are stored in the same right-to-left order.
            xLabelPositions[i] = endX - valueTextWidth / 2 - (valueTextWidth + gap) * i;
        }
    }

    public final void drawScoreLine(int width, int height, Canvas canvas) {
        // The first point sits at the centre of the leftmost slot and the last at the centre of
        // the rightmost; with exactly seven values this step equals valueTextWidth + gap, so
        // points line up with the x labels.
        float xAxisOffset = (width - getPaddingLeft() - leftMargin - getPaddingRight() -
                rightMargin - valueTextWidth) / (values.size() - 1);
        buildLinePath(xAxisOffset, height);
        // The reset drops the gradient shader and any other state left on the shared paint by
        // earlier steps.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(pointColor);
        paint.setStrokeWidth(DimenUtil.dpToPxFloat(2f));
        canvas.drawPath(linePath, paint);

        // 阴影
        canvas.save();
        canvas.translate(0, DensityUtils.dpToPx(4f));

        paint.setColor(Color.argb(102, Color.red(pointColor),
                Color.green(pointColor), Color.blue(pointColor)));

        paint.setMaskFilter(blurFilter);
        canvas.drawPath(linePath, paint);
        paint.setMaskFilter(null);

        canvas.restore();
    }

    public final void drawPoints(int width, int height, Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        float xAxisOffset = (width - getPaddingLeft() - leftMargin - getPaddingRight() -
                rightMargin - valueTextWidth) / (values.size() - 1);
        for (int i = 0; i < values.size(); i++) {
            float x = getPointX(i, xAxisOffset);
            float y = getPointY(i, height);
            // 背景圆
            paint.setColor(pointColor);
            // A 4dp coloured disc under a 2dp white one draws each point as a ring.
            canvas.drawCircle(x, y, DimenUtil.dpToPx(4), paint);
            // 填充圆
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, y, DimenUtil.dpToPx(2), paint);
        }
    }

    /**
     * 折线path
     */
    public final void buildLinePath(float xAxisOffset, float height) {
        // Reusing linePath is safe here because the forecast path has already been drawn.
        linePath.reset();
        for (int i = 0; i < values.size(); i++) {
            float x = getPointX(i, xAxisOffset);
            float y = getPointY(i, height);
            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
    }

    public final float getPointX(int offset, float xAxisOffset) {
        return getPaddingLeft() + leftMargin + valueTextWidth / 2 + offset * xAxisOffset;
    }

    public final float getPointY(int offset, float height) {
        float averageHeight = (height - getPaddingTop() - topMargin - getPaddingBottom() - xAxisHeight);
        // The value is measured up from the grid baseline as a fraction of the full plot band: a
        // 200px band, maxScore 100 and value 75 place the point 150px above it.
        return height - xAxisHeight - getPaddingBottom() -
                averageHeight * (values.get(offset) / maxScore);
    }

    public final float getForecastY(float score, float height) {
        float averageHeight = (height - getPaddingTop() - topMargin - getPaddingBottom() - xAxisHeight);
        // Same mapping as getPointY, applied to the given score instead of a list entry.
        return height - xAxisHeight - getPaddingBottom() -
                averageHeight * (score / maxScore);
    }

    public final void drawYLabels(float startY, float gapY, Canvas canvas) {
        paint.setPathEffect(null);
        float reviseValue;
        // y轴 label
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        // 找出基线与中线的矫正值
        if (textBaselineOffset == 0) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textHeight = fontMetrics.bottom - fontMetrics.top;
            textBaselineOffset = textHeight / 2 - fontMetrics.bottom;
        }
        reviseValue = textBaselineOffset;
        for (int i = 0; i < yLabelCount; i++) {
            // Label 0 is drawn on the bottom grid line and each later label one gapY higher; the x
            // position ignores paddingLeft.
            canvas.drawText(yLabels.get(i).text,
                    leftMargin - labelOffset,
                    startY - i * gapY + reviseValue, paint);
        }
    }

    public final void drawGrid(float startX, float startY, float endX, float gapY, Canvas canvas) {
        // 虚线网格
        paint.setPathEffect(dashEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gridStrokeWidth);
        paint.setColor(0xFFDDE0E5);
        // Eleven dashed lines run from the baseline upward, the top one at paddingTop + topMargin.
        for (int i = 0; i < yLabelCount; i++) {
            linePath.reset();
            linePath.moveTo(startX, startY - i * gapY);
            linePath.lineTo(endX, startY - i * gapY);
            canvas.drawPath(linePath, paint);
        }
    }

    /**
     * Centres of the x-label slots, indexed from the rightmost, refilled on each drawXLabels call.
     */
    public float[] xLabelPositions;
}
