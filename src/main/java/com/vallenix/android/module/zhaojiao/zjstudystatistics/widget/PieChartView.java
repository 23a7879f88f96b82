/*
 * Draws a ring-shaped pie chart with a callout for each slice. setData replaces the slice list and
 * invalidates the view. onDraw then centres pieRect in the view, draws each slice's wedge, elbow
 * line and rounded label box, and covers the middle with a white disc plus a shadow bitmap. Slice
 * values are percentages of the full circle: a running total times 3.6 gives each start angle, so
 * values summing to 100 close the ring. fillPaint, linePaint and textPaint are shared across
 * slices, so each draw step sets the colour and alpha it needs before drawing. The shadow bitmap
 * is decoded on first draw, recycled on detach and decoded again if the view is drawn later.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtil;

public class PieChartView extends View {
    /**
     * Pixels, replaced by the ZJStycircleRadius attribute when it is set; it sizes pieRect, the
     * white disc, the callouts and the wrap size.
     */
    public float circleRadius = 100;
    /**
     * Held in sp: init turns the attribute's pixel value back into sp, and every use converts it
     * to pixels with COMPLEX_UNIT_SP.
     */
    public float textSize = 14;
    /**
     * Rebuilt on every draw from the current view size, so it never keeps an old layout.
     */
    public RectF pieRect = new RectF();
    public List<PieSlice> slices = new ArrayList<>();
    public Paint fillPaint = new Paint();
    public Paint linePaint = new Paint();
    /**
     * Reused for every label and shrunk in place by labelBorderWidth for the inner box, so each
     * label branch must set all four edges again first.
     */
    public RectF labelRect = new RectF();
    public float labelWidth;
    public float labelHeight;
    public float markerLineVer;// default 连线到最高点的长度 px
    public float markerLineHor;// default 连线到label水平 px
    public float labelCornerRadius;
    public float labelBorderWidth = 1;
    /**
     * Set by updateTextMetrics from the font metrics; together with textBottom it sets the label
     * baselines so text sits on the callout's vertical centre.
     */
    public float textHeight;
    public float textBottom;
    public float textGap;
    public TextPaint textPaint;
    /**
     * Decoded on first use in drawCenterCircle and recycled in onDetachedFromWindow.
     */
    public Bitmap shadowBitmap;
    public int measuredWidth;
    public int measuredHeight;// cache
    public PieChartView(Context context) {
        super(context);
        init(null, 0);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Reads the two styled attributes, then fixes the dp-based callout and label sizes in pixels;
     * textPaint must exist before updateTextMetrics runs at the end.
     */
    public final void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.ZJStyPieChartView, defStyle, 0);
        circleRadius = typedArray.getDimension(
                R.styleable.ZJStyPieChartView_ZJStycircleRadius,
                circleRadius);
        // With no attribute and density 2, the default is 14 * 2 = 28 px, and dividing by density
        // below gives back 14 sp.
        textSize = typedArray.getDimension(
                R.styleable.ZJStyPieChartView_ZJStytextSize,
                textSize * getResources().getDisplayMetrics().density);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        textSize /= displayMetrics.density;
        // The TypedArray is recycled once both values are read; it must not be used after this.
        typedArray.recycle();
        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Converted to pixels once here; setMarkerLineLengthVer can later replace markerLineVer
        // with a raw pixel value.
        markerLineVer = DimenUtil.dpToPx(15);
        markerLineHor = DimenUtil.dpToPx(10);
        labelWidth = DimenUtil.dpToPx(44);
        labelHeight = DimenUtil.dpToPx(24);
        labelCornerRadius = DimenUtil.dpToPx(10);
        labelBorderWidth = DimenUtil.dpToPx(2);
        textGap = DimenUtil.dpToPx(4);
        updateTextMetrics();
    }

    /**
     * Uses integer halves of the view size, so with width 301 and radius 100 the rect spans x 50
     * to 250.
     */
    public final void updatePieRect() {
        pieRect.left = getWidth() / 2 - circleRadius;
        pieRect.top = getHeight() / 2 - circleRadius;
        pieRect.right = pieRect.left + 2 * circleRadius;
        pieRect.bottom = pieRect.top + 2 * circleRadius;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
            shadowBitmap.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on each draw so a size change or a new radius takes effect without another
        // hook.
        updatePieRect();
        drawSlices(canvas);
        // Drawn after the slices so it hides their centres. Its radius is circleRadius minus 16dp,
        // just inside the callout start at circleRadius minus 15dp, so each callout line stays
        // visible.
        drawCenterCircle(canvas);
    }

    public final void drawSlices(Canvas canvas) {
        // Running total of the percentages already drawn. Slices 25 and 50 give wedges 0..90 and
        // 90..270 degrees (clockwise from three o'clock) and labels at 45 and 180.
        float coveredValue = 0;
        for (PieSlice slice : slices) {
            float value = slice.value;
            float startAngle = 360 * (coveredValue / 100);
            coveredValue += value;
            float sweepAngle = 360 * (value / 100);

            drawSliceArc(canvas, slice.color, startAngle, sweepAngle);
            // The label goes at the middle of the wedge, measured in the same canvas angles as
            // drawArc.
            drawSliceLabel(canvas, slice.color, startAngle + sweepAngle / 2, slice.label, slice.subLabel);
        }
    }

    public final void drawCenterCircle(Canvas canvas) {
        fillPaint.setColor(Color.WHITE);
        // Setting fillPaint to white here is safe for the next frame because drawSliceArc sets the
        // slice colour again before each wedge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius - DimenUtil.dpToPx(16), fillPaint);
        if (shadowBitmap == null || shadowBitmap.isRecycled()) {
            shadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zjsty_bg_shadow_oval);
        }
        canvas.drawBitmap(shadowBitmap, getWidth() / 2 - shadowBitmap.getWidth() / 2, getHeight() / 2 - shadowBitmap.getHeight() / 2, fillPaint);
    }

    /**
     * useCenter true closes the arc to the centre, so each slice is a filled wedge, not a band.
     */
    public void drawSliceArc(Canvas canvas, int color, float startAngle, float sweepAngle) {
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        canvas.drawArc(pieRect, startAngle, sweepAngle, true, fillPaint);
    }

    public void drawSliceLabel(Canvas canvas, int color, float drawAngle, String label, String subLabel) {
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(color);
        Path path = new Path();
        path.close();
        // 画折线
        path.moveTo((float) (getWidth() / 2 + (circleRadius - markerLineVer) * Math.cos(Math.toRadians(drawAngle))),
                (float) (getHeight() / 2 + (circleRadius - markerLineVer) * Math.sin(Math.toRadians(drawAngle))));
        // The line leaves the circle and ends markerLineVer beyond its edge along the same angle.
        float lineEndX = (float) (getWidth() / 2 + (markerLineVer + circleRadius) * Math.cos(Math.toRadians(drawAngle)));
        float lineEndY = (float) (getHeight() / 2 + (markerLineVer + circleRadius) * Math.sin(Math.toRadians(drawAngle)));
        path.lineTo(lineEndX, lineEndY);
        // Angles strictly between 90 and 270 are on the left half. Exactly 90 or 270, straight
        // below or above, take the right-hand layout.
        float startAngle = drawAngle % 360;
        // Despite its name this holds an x coordinate: the end of the short horizontal segment,
        // markerLineHor left or right of the elbow.
        float lineWidth = 0;
        if (270 > startAngle && startAngle > 90) {
            lineWidth = lineEndX - markerLineHor;
        } else {
            lineWidth = lineEndX + markerLineHor;
        }
        path.lineTo(lineWidth, lineEndY);
        canvas.drawPath(path, linePaint);

        // label提示
        // amount
        float contentAmountWidth = textPaint.measureText(label);
        float contentDiffWidth = textPaint.measureText(subLabel);
        if (270 > startAngle && startAngle > 90) {
            // 左侧
            labelRect.left = lineWidth - labelWidth;
            labelRect.top = lineEndY - labelHeight / 2;
            labelRect.right = lineWidth;
            labelRect.bottom = lineEndY + labelHeight / 2;
            textPaint.setColor(color);
            textPaint.setStyle(Paint.Style.FILL);
            // The faded box is drawn first and an opaque box inset by labelBorderWidth goes over
            // it, which leaves a light border labelBorderWidth wide.
            textPaint.setAlpha(76); // 0.3*255
            canvas.drawRoundRect(labelRect, labelCornerRadius, labelCornerRadius, textPaint);
            labelRect.left = labelRect.left + labelBorderWidth;
            labelRect.top = labelRect.top + labelBorderWidth;
            labelRect.right = labelRect.right - labelBorderWidth;
            labelRect.bottom = labelRect.bottom - labelBorderWidth;
            // setColor above also set the alpha to the colour's own alpha, so the inner box must
            // go back to full opacity after the faded pass.
            textPaint.setAlpha(255);
            canvas.drawRoundRect(labelRect, labelCornerRadius, labelCornerRadius, textPaint);
            textPaint.setColor(Color.WHITE);
            // The main label is centred in the box in white. Baseline = lineEndY + textHeight/2 -
            // textBottom.
            canvas.drawText(label,
                    lineWidth - labelWidth / 2 - contentAmountWidth / 2,
                    lineEndY + textHeight / 2 - textBottom, textPaint);
            textPaint.setColor(color);
            // The sub-label sits outside the box on its far side, right-aligned textGap away from
            // the box's left edge.
            canvas.drawText(subLabel, lineWidth - labelWidth - textGap - contentDiffWidth,
                    lineEndY + textHeight / 2 - textBottom, textPaint);
        } else {
            // 右侧
            labelRect.left = lineWidth;
            labelRect.top = lineEndY - labelHeight / 2;
            labelRect.right = lineWidth + labelWidth;
            labelRect.bottom = lineEndY + labelHeight / 2;
            textPaint.setColor(color);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAlpha(76); // 0.3*255
            canvas.drawRoundRect(labelRect, labelCornerRadius, labelCornerRadius, textPaint);
            labelRect.left = labelRect.left + labelBorderWidth;
            labelRect.top = labelRect.top + labelBorderWidth;
            labelRect.right = labelRect.right - labelBorderWidth;
            labelRect.bottom = labelRect.bottom - labelBorderWidth;
            textPaint.setAlpha(255);
            canvas.drawRoundRect(labelRect, labelCornerRadius, labelCornerRadius, textPaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(label, lineWidth + labelWidth / 2 - contentAmountWidth / 2,
                    lineEndY + textHeight / 2 - textBottom, textPaint);
            textPaint.setColor(color);
            canvas.drawText(subLabel, lineWidth + labelWidth + textGap,
                    lineEndY + textHeight / 2 - textBottom, textPaint);
        }
    }

    /**
     * With wrapValue 200: UNSPECIFIED gives 200, AT_MOST 150 gives 150, AT_MOST 300 gives 200,
     * EXACTLY 500 gives 500. Any other mode keeps wrapValue.
     */
    public final int resolveMeasureSize(int measureSpec, int wrapValue) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int size = wrapValue;
        int specMode = MeasureSpec.getMode(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                size = wrapValue;
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(wrapValue, specSize);
                break;
            case MeasureSpec.EXACTLY:
                size = specSize;
                break;
        }
        return size;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = measureWidth(widthMeasureSpec);
        measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public final int measureHeight(int heightSpec) {
        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, getContext().getResources().getDisplayMetrics());
        // Room for the diameter, two text lines and a callout length above and below. Radius 100,
        // 28 px font and 30 px markerLineVer give 200 + 56 + 60 = 316.
        int wrapHeight = (int) (2 * circleRadius + 2 * fontSize + 2 * markerLineVer);
        return resolveMeasureSize(heightSpec, wrapHeight);
    }

    public final int measureWidth(int widthSpec) {
        // The wrap width is the bare diameter; it does not count the callouts or label boxes drawn
        // to either side.
        int wrapWidth = (int) (2 * circleRadius);
        return resolveMeasureSize(widthSpec, wrapWidth);
    }

    /**
     * The value is in pixels. invalidate redraws the view but does not request a new layout, so
     * the measured size stays the same until the next layout pass.
     */
    public void setPieChartCircleRadius(int radius) {
        this.circleRadius = radius;
        invalidate();
    }

    /**
     * It does not invalidate, so the new length shows on the next draw and measure.
     */
    public void setMarkerLineLengthVer(int markerLineLenth) {
        this.markerLineVer = markerLineLenth;
    }

    /**
     * The elements are copied into the view's own list, so later changes to the caller's list do
     * not show. A null argument keeps the current slices but still redraws.
     */
    public void setData(List<PieSlice> pieSlice) {
        if (pieSlice != null) {
            this.slices.clear();
            this.slices.addAll(pieSlice);
        }
        invalidate();
    }

    /**
     * Turns the sp textSize into pixels on textPaint and caches the metrics the label layout
     * needs. It must run after every textSize change.
     */
    public final void updateTextMetrics() {
        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, getContext().getResources().getDisplayMetrics());
        textPaint.setTextSize(fontSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = fontMetrics.descent - fontMetrics.ascent;
        textBottom = fontMetrics.bottom;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The value is taken in sp. The metrics are refreshed here, but the view is not invalidated.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        updateTextMetrics();
    }

    /**
     * One wedge. value is its percentage of the circle; color fills the wedge, line and label box;
     * label is drawn in white inside the box and subLabel next to it.
     */
    public static final class PieSlice {

        public float value;
        public int color;
        public String label;
        public String subLabel;

        public PieSlice(float value, int color, String label, String subLabel) {
            this.value = value;
            this.color = color;
            this.label = label;
            this.subLabel = subLabel;
        }
    }
}
