/*
 * Draws the horizontal grid of a chart: a dashed line for each tick value from 0 to maxValue, each
 * labelled at the left just above its line. The grid is rendered once into a cached bitmap and
 * then copied on every draw. setMaxValue computes the tick values and drops the cache, and
 * refreshTheme drops it too so colors are re-resolved; onDraw rebuilds the cache at the view's
 * current size whenever it is missing. Nothing is drawn while maxValue is zero or negative.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;

import unnamed.DialogManager;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.ReportChartUtils;
import unnamed.StyleableAttrs;
import unnamed.ThemeRefreshable;

public class ReportImageAxis extends View implements ThemeRefreshable {
    private int[] tickValues;
    private int maxValue;
    private int axisColor;
    /**
     * Color resource ids, read from layout attributes at indexes 0 and 1 and resolved through the
     * theme only when the cache is built.
     */
    private int coordColor;
    private final int dashLength = DensityUtils.dp2px(3);
    private final int dashGap = DensityUtils.dp2px(2);
    private Bitmap cacheBitmap;
    private Paint paint;
    private Path path;

    public ReportImageAxis(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        readAttributes(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    public ReportImageAxis(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    public ReportImageAxis(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.ReportImageAxis, 0, 0);
        coordColor = array.getResourceId(0, R.color.report_trend_coord);
        axisColor = array.getResourceId(1, R.color.report_trend_axis);
        array.recycle();
    }

    /**
     * Aims for five intervals and always ends on maxValue itself: 100 gives step 20 and ticks 0,
     * 20, 40, 60, 80, 100; 23 gives step 4 and count round(5.75) + 1 = 7, with ticks 0 to 20 by 4
     * and then 23; 3 gives step 0, raised to 1, and ticks 0 to 3.
     */
    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        int step = maxValue / 5;
        if (step == 0) {
            step = 1;
        }
        int count = Math.round((float) maxValue / step) + 1;
        int[] values = new int[count];
        for (int i = 0; i < count - 1; i++) {
            values[i] = i * step;
        }
        // Guards the case where count comes out as 0, such as a maxValue of -1, which leaves an
        // empty array.
        if (count > 0) {
            values[count - 1] = maxValue;
        }
        tickValues = values;
        cacheBitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maxValue <= 0) {
            return;
        }

        // The cache is sized to the view on the first draw after it is cleared; a size change
        // alone does not rebuild it.
        if (cacheBitmap == null) {
            int width = getWidth();
            int height = getHeight();

            Logger.recycle(cacheBitmap);
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(cacheBitmap);

            int coordTextColor = Logger.getThemeColor(getContext(), coordColor);
            int axisColor = Logger.getThemeColor(getContext(), this.axisColor);

            int hStart = ReportChartUtils.PADDING_TOP;
            int hEnd = height - ReportChartUtils.PADDING_BOTTOM;
            int dh = hEnd - hStart;

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setTextSize(getContext().getResources().getDimension(R.dimen.text_small));

            int length = tickValues.length;
            int textBottomGap = DensityUtils.dp2px(5);
            int textLeft = DensityUtils.dp2px(8);
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashLength, dashGap}, 0);

            // draw dash line axis
            for (int i = 0; i < length; i++) {
                int curValue = tickValues[i];
                // Integer mapping from value to row, with maxValue at hStart and 0 at hEnd: for dh
                // 200, maxValue 100 and a tick of 40, y is 60 * 200 / 100 = 120 below hStart.
                int y = (maxValue - curValue) * dh / maxValue + hStart;

                paint.setColor(axisColor);
                path.reset();
                path.moveTo(0, y);
                path.lineTo(width, y);

                paint.setPathEffect(dashPathEffect);
                paint.setStyle(Paint.Style.STROKE);
                cacheCanvas.drawPath(path, paint);
            }

            // draw text axis because of path effect
            for (int i = 0; i < length; i++) {
                int curValue = tickValues[i];
                int y = (maxValue - curValue) * dh / maxValue + hStart;

                paint.setColor(coordTextColor);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                // The text baseline sits textBottomGap above its line and textLeft in from the
                // left edge.
                cacheCanvas.drawText(String.valueOf(curValue), 0 + textLeft, y - textBottomGap, paint);
            }
        }

        canvas.drawBitmap(cacheBitmap, 0, 0, paint);
    }

    /**
     * Clearing the cache makes the next draw resolve both colors again for the current theme.
     */
    @Override
    public final void refreshTheme() {
        cacheBitmap = null;
        invalidate();
    }

    @Override
    public final boolean isNightMode() {
        return Logger.isDarkTheme((Object) getContext());
    }

    public DialogManager getThemePlugin() {
        return DialogManager.getInstance();
    }
}
