/*
 * Draws a semicircular gauge: a thick ring with a thin ring just outside it, five labelled ticks
 * from 0 to the scale maximum across the upper half, a rotated pointer image on the thin ring at
 * the current value, the value text at the ring centre and the unit text near the bottom edge.
 * setData stores the value, unit and maximum and clears the cached rotated pointer. onDraw fits
 * the rings to the view size on every draw and rebuilds the pointer image only when that cache is
 * empty. Nothing is drawn until a positive maximum has been set.
 */
package com.vallenix.android.uni.ui.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;

import java.text.DecimalFormat;

import unnamed.Strings;

public class PanelChartView extends View {
    public PanelChartView(Context context) {
        super(context);
        init();
    }

    public PanelChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PanelChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called by every constructor, so all sizes, paints and the decoded pointer image exist before
     * the first draw; text sizes are converted from sp and strokes and gaps from dp.
     */
    private void init() {
        this.start5h5Angle = 5 * Math.PI / 4;
        this.baseAngle = (float) Math.PI;
        this.yLabelTextSize = sp(14);
        this.valueTextSize = sp(50);
        this.unitTextSize = sp(14);
        this.labelMargin = dp(10);
        this.ringGap = dp(10);
        this.outerStrokeWidth = dp(10);
        this.innerStrokeWidth = dp(2);
        this.tickStrokeWidth = dp(1);

        this.outerRingPaint = new Paint();
        this.outerRingPaint.setAntiAlias(true);
        this.outerRingPaint.setStrokeWidth(outerStrokeWidth);
        this.outerRingPaint.setColor(0x0099FF);
        // The colour 0x0099FF has no alpha byte, so this setAlpha must follow setColor or the ring
        // stays transparent; 76 of 255 is about 30% opacity.
        this.outerRingPaint.setAlpha(76);
        this.outerRingPaint.setStyle(Paint.Style.STROKE);

        this.innerRingPaint = new Paint();
        this.innerRingPaint.setAntiAlias(true);
        this.innerRingPaint.setStrokeWidth(innerStrokeWidth);
        this.innerRingPaint.setColor(0x0099FF);
        // 0xff - 0x80 is 127, about half opacity; as above it only takes effect because it follows
        // setColor.
        this.innerRingPaint.setAlpha(0xff - 0x80);
        this.innerRingPaint.setStyle(Paint.Style.STROKE);

        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setStrokeWidth(tickStrokeWidth);
        this.tickPaint.setColor(0x0099FF);
        this.tickPaint.setAlpha(0xff - 0x80);
        this.tickPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        this.tickTextPaint = new Paint();
        this.tickTextPaint.setAntiAlias(true);
        this.tickTextPaint.setColor(0x0099FF);
        this.tickTextPaint.setAlpha(0xff - 0x80);
        this.tickTextPaint.setTextSize(yLabelTextSize);
        this.tickTextPaint.setStyle(Paint.Style.FILL);

        this.valuePaint = new Paint();
        this.valuePaint.setAntiAlias(true);
        this.valuePaint.setColor(0x0099FF);
        this.valuePaint.setAlpha(0xff);
        this.valuePaint.setTextSize(valueTextSize);
        this.valuePaint.setStyle(Paint.Style.FILL);

        this.unitPaint = new Paint();
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setColor(0x666666);
        this.unitPaint.setAlpha(0xff);
        this.unitPaint.setTextSize(unitTextSize);
        this.unitPaint.setStyle(Paint.Style.FILL);

        this.pointerPaint = new Paint();
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.panel_chart_pointer);
    }

    /**
     * The value at which the pointer reaches its furthest over-travel; setData keeps it at 30
     * times scaleMax.
     */
    private double scaleLimit;
    /**
     * Fixed at 5π/4; onDraw derives both the height factor cos(3π/8) and the over-travel angle π/8
     * from it.
     */
    private double start5h5Angle;
    /**
     * Canvas angle of zero on the scale: π is the leftmost point, and since the canvas y axis
     * points down, larger angles run clockwise over the top.
     */
    private float baseAngle;

    private int yLabelTextSize;
    private int valueTextSize;
    private int unitTextSize;
    private int labelMargin;
    private int ringGap;
    private double scaleMax;
    private float outerStrokeWidth;
    private float innerStrokeWidth;
    private float tickStrokeWidth;

    private Paint outerRingPaint;
    private Paint innerRingPaint;
    private Paint tickPaint;
    private Paint tickTextPaint;
    private Paint valuePaint;
    private Paint unitPaint;
    private Paint pointerPaint;

    private Bitmap pointerBitmap;
    private Bitmap rotatedPointerBitmap;

    /**
     * Starts at 0 and is only replaced by positive values from setData.
     */
    private double dataValue;
    private String unitText;

    /**
     * A zero or negative dataValue keeps the previous value, and a non-positive scaleMax keeps the
     * previous maximum and limit, while the unit text is always replaced. Clearing
     * rotatedPointerBitmap makes onDraw rotate the pointer image again for the new value.
     */
    public void setData(double dataValue, String unitText, double scaleMax) {
        if (dataValue > 0) {
            this.dataValue = dataValue;
        }
        this.unitText = unitText;
        if (scaleMax > 0) {
            this.scaleMax = scaleMax;
            this.scaleLimit = scaleMax*30;
        }
        this.rotatedPointerBitmap = null;
        requestLayout();
        invalidate();
    }

    /**
     * Recomputed at the start of each onDraw from the current view size.
     */
    private float centerX;
    private float centerY;
    private float outerRadius;
    private float ringRadius;

    @Override
    protected void onDraw(final Canvas canvas) {
        // scaleMax stays 0 until setData receives a positive maximum; returning here also keeps
        // the tick interval and the value ratio from dividing by zero.
        if (scaleMax == 0) {
            return;
        }
        float rLine1 = yLabelTextSize;
        float rLine2 = yLabelTextSize * 2 + labelMargin;//y轴标签数字高度
        float rAxisSeries = rLine1 + labelMargin;
        // Room for the rings after reserving rLine2 for tick labels on each side plus the strokes
        // and gap; the height reserves rAxisSeries above the gauge for the top label.
        float width = getWidth() - 2 * rLine2 - 2 * innerStrokeWidth - 2 * ringGap - outerStrokeWidth;
        float height = getHeight() - rAxisSeries - ringGap - outerStrokeWidth / 2 - innerStrokeWidth;
        // With start5h5Angle at 5π/4 this is cos(3π/8), about 0.383, so the code treats the gauge
        // as needing radius × (1 + sin) of height.
        double sin = Math.cos((2 * Math.PI - start5h5Angle) / 2);
        //宽度和高度选择有限空间小的
        if (width / 2 < height / (1 + sin)) {
            // The smaller limit wins. For example, width 400 and height 300 give 200 against 300 /
            // 1.383 ≈ 217, so the radius is 200.
            outerRadius = (float) (width / 2d);
        } else {
            outerRadius = (float) (height / (1 + sin));
        }

        // The thin ring sits outside the thick one, separated by ringGap plus half of each stroke.
        ringRadius = outerRadius + ringGap + outerStrokeWidth / 2 + innerStrokeWidth / 2;
        centerY = (float) ((ringRadius + innerStrokeWidth / 2) * (1 - sin) + rAxisSeries);
        centerY += (getHeight() - (rAxisSeries + ringRadius * 2 + innerStrokeWidth)) / 2;
        //center is at middle
        centerX = getWidth() / 2;
        // The offset computed above is added to half the view height to give the final centre.
        centerY = getHeight() / 2 + centerY;

        canvas.drawCircle(centerX, centerY, outerRadius, outerRingPaint);
        canvas.drawCircle(centerX, centerY, ringRadius, innerRingPaint);

        Path path = new Path();

        float outer = outerStrokeWidth / 2;
        float inner = innerStrokeWidth / 2;

        final int cutNumber = 5;
        // Five ticks split the range into four equal steps. With scaleMax 100 the labels read 0.0,
        // 25.0, 50.0, 75.0 and 100.0, because the format always shows exactly one decimal.
        double cutInterval = scaleMax / (cutNumber - 1);
        final DecimalFormat decimalFormat = new DecimalFormat("#.#");
        decimalFormat.setMinimumFractionDigits(1);
        for (int i = 0; i < cutNumber; ++i) {
            // Angles run from π (left) to 2π (right) in steps of π/4, covering the upper half of
            // the circle.
            double a = baseAngle + Math.PI / (cutNumber - 1) * i;
            // Each tick spans the thick ring's stroke, starting half a stroke inside its radius
            // and ending half a stroke outside.
            float d = outerRadius - outer;
            //start,x,y
            path.moveTo((float) (centerX + d * Math.cos(a)),
                    (float) (centerY + d * Math.sin(a)));
            //stop, x, y
            path.lineTo((float) (centerX + (d + outerStrokeWidth) * Math.cos(a)),
                    (float) (centerY + (d + outerStrokeWidth) * Math.sin(a)));
            // path is not reset between ticks, so each drawPath also redraws the earlier tick
            // segments.
            canvas.drawPath(path, tickPaint);

            d = ringRadius - inner;
            // Labels sit labelMargin outside the inner edge of the thin ring.
            d = labelMargin + d;

            float labelX = (float) (centerX + d * Math.cos(a));
            float labelY = (float) (centerY + d * Math.sin(a));
            String text = decimalFormat.format(cutInterval * i);
            // Case 0 falls through into case 4: the leftmost label moves left by its full width,
            // and both end labels drop by half a margin, while the three middle labels are centred
            // on their tick.
            switch (i) {
                case 0:
                    labelX -= tickTextPaint.measureText(text);
                case 4:
                    labelY += labelMargin / 2;
                    break;
                case 1:
                    labelX -= tickTextPaint.measureText(text) / 2;
                    break;
                case 2:
                    labelX -= tickTextPaint.measureText(text) / 2;
                    break;
                case 3:
                    labelX -= tickTextPaint.measureText(text) / 2;
                    break;
            }
            canvas.drawText(text, labelX, labelY, tickTextPaint);
        }

        // (5π/4 − π) / 2 is π/8.
        double topAngle = (start5h5Angle - Math.PI) / 2;
        double mTickLengthInner = outerRadius * Math.sin(topAngle) - pointerBitmap.getHeight() / 2 + dp(0.5f);

        // share of a half turn the pointer may go past the scale maximum
        double overRatio = mTickLengthInner / 4 / ringRadius;
        // A quarter of mTickLengthInner relative to ringRadius, so the allowed over-travel shrinks
        // as the pointer image grows taller.
        double max1 = 1 + overRatio;
        // Values up to scaleMax map linearly onto 0..1, and above it the excess is scaled so that
        // scaleLimit lands on 1 + overRatio. For example, with scaleMax 100 a value of 50 gives
        // 0.5, putting the pointer straight up, and a value of 1550 gives 1 + 0.5 × overRatio.
        double percent = dataValue <= scaleMax ? dataValue / scaleMax : overRatio * ((dataValue - scaleMax) / (scaleLimit - scaleMax)) + 1.0;
        // Clamped to the range 0 to 1 + overRatio.
        double turnMax = Math.max(0, percent);
        turnMax = Math.min(max1, turnMax);
        final double pointAngle = turnMax * Math.PI + baseAngle;

        float pointX = (float) (centerX + ringRadius * Math.cos(pointAngle));
        float pointY = (float) (centerY + ringRadius * Math.sin(pointAngle));

        // The rotated image is cached until setData clears it. The first bitmap is rotated only to
        // learn its enlarged bounds; the second is built from the original with the same rotation
        // plus a scale that brings those bounds back to the original width and height.
        if (rotatedPointerBitmap == null) {
            double rotateAngle = turnMax * Math.PI;
            if (rotateAngle > 0) {
                Matrix m = new Matrix();
                m.postRotate((float) Math.toDegrees(rotateAngle));
                rotatedPointerBitmap = Bitmap.createBitmap(pointerBitmap, 0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight(), m, true);
                m.postScale(pointerBitmap.getWidth() * 1f / rotatedPointerBitmap.getWidth(),
                        pointerBitmap.getHeight() * 1f / rotatedPointerBitmap.getHeight());
                rotatedPointerBitmap = Bitmap.createBitmap(pointerBitmap, 0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight(), m, true);
            } else {
                // At zero rotation the original image is used unchanged.
                rotatedPointerBitmap = pointerBitmap;
            }
        }
        // Shifts the image so that its centre, not its corner, lands on the ring point.
        pointX -= rotatedPointerBitmap.getWidth() / 2;
        pointY -= rotatedPointerBitmap.getHeight() / 2;
        canvas.drawBitmap(rotatedPointerBitmap, pointX, pointY, pointerPaint);

        // The value is drawn as Java's default double text, such as 50.0, centred horizontally
        // with its baseline on the circle centre.
        float x1 = centerX - valuePaint.measureText(dataValue + "") / 2;
        canvas.drawText(dataValue + "", x1, centerY, valuePaint);
        String text = unitText;
        // The unit is drawn only when the helper reports it non-empty, with its baseline 1 dp
        // above the bottom edge.
        if (!Strings.StringUtils.isEmpty(text)) {
            float x = centerX - unitPaint.measureText(unitText) / 2;
            canvas.drawText(unitText, x, getHeight() - dp(1), unitPaint);
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which
     * truncates to 28.
     */
    private int dp(float dp) {
        float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same rounding, but with scaledDensity, which also follows the user's font scale.
     */
    private int sp(float sp) {
        float scale = this.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}
