/*
 * Draws a score ring: a translucent full circle as the track and, over it, an opaque arc whose
 * sweep is right/total of a turn, with "right/total" centred inside. setData stores the two counts
 * and requests a redraw. onDraw refits the largest centred circle to the current size on every
 * pass, so it follows size changes without extra state.
 */
package com.vallenix.android.uni.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two concentric rings: the full ring stands for every question, the arc over it for the ones
 * answered right, starting at the top and running clockwise. The centre reads "right/total".
 */
public class DoubleRingChartView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int right;
    private int total;

    public DoubleRingChartView(Context context) {
        this(context, null);
    }

    public DoubleRingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10 * density);
        // The track has the same RGB as the arc with a low alpha, so the answered part stands out
        // over it.
        ringPaint.setColor(0x4C0099FF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10 * density);
        // Round caps reach half a stroke past each end of the sweep, so even a short arc shows as
        // a dot.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF0099FF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
        textPaint.setColor(0xFF333333);
    }

    /** Shows right of total; a total of 0 or less draws no arc. */
    public void setData(int right, int total) {
        this.right = right;
        this.total = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is drawn centred on the oval's edge, so insetting by half its width keeps the
        // whole ring inside the view.
        float inset = ringPaint.getStrokeWidth() / 2;
        // For a 200x100 view, size is 100 and left is 50 plus the inset, so the circle sits in the
        // middle horizontally.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(bounds, ringPaint);
        if (total > 0) {
            // Clamping right to 0..total keeps the sweep within 0..360: right 3 of 4 gives 270
            // degrees, and right 5 of 4 gives a full circle. Drawing starts at -90, the top.
            float sweep = 360f * Math.max(0, Math.min(right, total)) / total;
            canvas.drawArc(bounds, -90, sweep, false, arcPaint);
        }
        // Ascent is negative, so subtracting half of descent plus ascent puts the text's vertical
        // middle on the ring's centre.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // The label shows the raw counts, unclamped, even when no arc is drawn.
        canvas.drawText(right + "/" + total, bounds.centerX(), baseline, textPaint);
    }
}
