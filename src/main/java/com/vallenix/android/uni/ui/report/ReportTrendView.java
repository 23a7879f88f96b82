/*
 * Draws a score trend as a thick polyline and reveals it from left to right. renderData paints the
 * whole line into cacheBitmap and sets the animation step and delay. startAnimation promotes
 * pendingData to currentData and resets offset; onDraw then clips the cached bitmap to the first
 * offset pixels and reposts itself until the reveal covers the width. startAnimation does not
 * render, so renderData must run for the data before anything appears, and refreshTheme re-renders
 * whichever data is set.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.report.TrendPoint;

import unnamed.AppInitializer;
import unnamed.DialogManager;
import unnamed.DensityUtils;
import unnamed.DiskCache;
import unnamed.Logger;
import unnamed.ReportChartUtils;
import unnamed.ReportSection;
import unnamed.ThemeRefreshable;

public class ReportTrendView extends View implements ThemeRefreshable, ReportSection {

    private static final int lineWidth = DensityUtils.dp2px(5);
    /**
     * Static, so every instance shares one paint; renderData sets its stroke and color on each
     * call.
     */
    private static Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cacheBitmap;
    /**
     * offset is the revealed width in pixels; viewWidth is the width at which the reveal ends.
     */
    private float offset;
    private float viewWidth;
    private int delay;
    private float step;
    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    /**
     * currentData is what gets drawn; callers set pendingData, which waits for startAnimation.
     */
    public TrendData currentData;
    public TrendData pendingData;

    public ReportTrendView(Context context) {
        super(context);
        initLayerType();
    }

    public ReportTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayerType();
    }

    public ReportTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayerType();
    }

    private void initLayerType() {
        if (!Logger.supportsHardwareLayer()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void renderData(TrendData trendData) {
        TrendPoint[] points = trendData.points;
        int maxScore = trendData.maxScore;

        DiskCache.getInstance();
        // Width comes from the screen and height from a dimension resource, so rendering does not
        // depend on the view having been laid out.
        int width = DiskCache.getDeviceInfo().getScreenWidth() - getPaddingLeft() - getPaddingRight();
        int height = (int) getContext().getResources().getDimension(R.dimen.trend_image_height) - getPaddingTop()
                - getPaddingBottom();

        int paddingLeft = ReportChartUtils.PADDING_LEFT;
        int paddingTop = ReportChartUtils.PADDING_TOP;
        int paddingRight = ReportChartUtils.PADDING_RIGHT;
        int paddingBottom = height - ReportChartUtils.PADDING_BOTTOM;

        Logger.recycle(cacheBitmap);
        int lineColor = Logger.getThemeColor(getContext(), R.color.report_trend_line);
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(cacheBitmap);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        int count = points == null ? 0 : points.length;
        // Insets the top and the baseline by half the stroke width so the stroke at the highest
        // and lowest scores stays inside the bitmap.
        int top = paddingTop + lineWidth / 2;
        int line = paddingBottom - lineWidth / 2;

        int drawHeight = line - top;
        int drawWidth = width - ReportChartUtils.PADDING_LEFT - ReportChartUtils.PADDING_RIGHT;

        cacheCanvas.save();
        cacheCanvas.translate(paddingLeft, 0);

        // Pixels per score point: a maxScore of 100 over a drawHeight of 200 gives h of 2, so a
        // score of 75 is drawn 150 above the baseline.
        float h = (float) drawHeight / maxScore;
        if (count > 0) {
            // A single point is drawn as a 0.1-pixel line centered horizontally; the round cap
            // turns it into a dot lineWidth across.
            if (count <= 1) {
                int x = drawWidth / 2;
                int y = line - (int) (h * points[0].getScore());
                cacheCanvas.drawLine(x, y, x + 0.1F, y, linePaint);
            } else {
                // Points are spaced over count - 1 intervals, so the first lies at x 0 and the
                // last at drawWidth: 4 points over 600 pixels give dx 200 and x values 0, 200,
                // 400, 600.
                count--;

                float dx = (float) drawWidth / count;
                Path path = new Path();
                path.moveTo(0F, (float) (line - points[0].getScore() * h));

                // Starts from index 0, so the first lineTo repeats the start point.
                for (int i = 0; i < points.length; i++) {
                    path.lineTo(i * dx, (float) (line - points[i].getScore() * h));
                }
                cacheCanvas.drawPath(path, linePaint);
            }
        }
        cacheCanvas.restore();

        // view animation
        viewWidth = width;
        // Step and delay are derived from the full bitmap width.
        step = ReportChartUtils.animationStep(viewWidth);
        delay = ReportChartUtils.animationDelay(step, viewWidth);

        String msg = "slot is " + step + " delay is " + delay;
        AppInitializer.init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (currentData != null) {
            // cacheBitmap is only built by renderData; without a prior call the view only logs and
            // stays blank.
            if (cacheBitmap == null) {
                Logger.debug(this, "report trend view bitmap is null");
            } else {
                canvas.save();
                // Only the strip from the left edge to offset is shown, and it grows by step each
                // frame.
                canvas.clipRect(0, 0, offset, getBottom());
                canvas.drawBitmap(cacheBitmap, 0, 0, linePaint);
                canvas.restore();

                offset += step;
                // Once offset passes viewWidth no further frame is posted, and later redraws show
                // the full line.
                if (offset <= viewWidth) {
                    postDelayed(invalidateRunnable, delay);
                }
            }
        }
    }

    @Override
    public final void refreshTheme() {
        // Re-renders with the new theme's line color without resetting offset, so a finished
        // reveal stays complete; pending data is rendered without invalidating, because it is not
        // drawn before startAnimation.
        if (currentData != null) {
            renderData(currentData);
            invalidate();
        } else if (pendingData != null) {
            renderData(pendingData);
        }
    }

    @Override
    public final boolean isNightMode() {
        return Logger.isDarkTheme((Object) getContext());
    }

    public DialogManager getThemePlugin() {
        return DialogManager.getInstance();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void startAnimation() {
        AppInitializer.init();

        currentData = pendingData;
        pendingData = null;
        offset = 0;
        invalidate();
    }

    @Override
    public final boolean hasPending() {
        return pendingData != null;
    }

    @Override
    public final int getSectionType() {
        return 0;
    }

    /**
     * Holder for one trend: maxScore divides the drawing height into score rows, and points may be
     * null, in which case no line is drawn.
     */
    public static final class TrendData {
        int maxScore;
        TrendPoint[] points;

        public TrendData(int maxScore, TrendPoint[] points) {
            this.maxScore = maxScore;
            this.points = points;
        }
    }
}
