/*
 * Draws the score distribution of all users as a filled normal curve lying on its side: score
 * rises from 0 at the bottom to the full mark at the top, and density extends to the right. It
 * then animates a second fill in another color, rising from score 0 up to this user's forecast
 * score, and finally shows a marker bitmap with the score text. setReport parks a report in
 * pendingReport, and it only becomes currentReport in startAnimation, which also drops every
 * cached bitmap and resets progress. On the first frame after that, onDraw builds the bitmaps and
 * label geometry from currentReport. Each later frame reveals more of the user's fill by clipping,
 * and reposts itself until progress passes threshold.
 */
package com.vallenix.android.uni.ui.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.protal.SimpleUserReport;

import unnamed.DialogManager;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.ReportChartUtils;
import unnamed.ReportSection;
import unnamed.ThemeRefreshable;

/**
 * 所有用户的得分分布
 * 
 */
public class ReportDistView extends View implements ThemeRefreshable, ReportSection {

    /**
     * Horizontal gap between the curve's edge at the forecast row and the marker's left side.
     */
    private static final int markerGap = DensityUtils.dp2px(3);
    /**
     * Width at the left of the marker that the score text skips; the text is centered in the rest
     * of the marker bitmap's width.
     */
    private static final int markerSize = DensityUtils.dp2px(50);

    private Bitmap totalBitmap;
    private Bitmap meBitmap;
    private Bitmap markerBitmap;

    /**
     * currentReport is what onDraw renders; pendingReport waits until startAnimation promotes it,
     * and hasPending reports whether one is waiting.
     */
    private SimpleUserReport currentReport;
    private SimpleUserReport pendingReport;

    private float labelX;
    private float labelY;

    private Paint paint;

    /**
     * progress is the height in pixels, measured up from the view's bottom edge, of the revealed
     * part of the user's fill; threshold is the height at which the reveal is complete, step is
     * added each frame, and animDelay is the wait between frames.
     */
    private float progress;
    private float threshold;
    private float step;
    private int animDelay;

    /**
     * Posted from onDraw to schedule the next animation frame.
     */
    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public ReportDistView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initLayerType();
    }

    public ReportDistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initLayerType();
    }

    public ReportDistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initLayerType();
    }

    /**
     * Falls back to software rendering when Logger reports that hardware layers are not supported.
     */
    private void initLayerType() {
        if (!Logger.supportsHardwareLayer()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public final void setReport(SimpleUserReport report, boolean startAnimation) {
        // Clearing currentReport makes onDraw draw nothing until startAnimation promotes the new
        // report, so the old chart is not shown in the meantime.
        this.currentReport = null;

        pendingReport = report;
        if (startAnimation) {
            startAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (currentReport != null) {
            // A null totalBitmap marks the cache as stale after startAnimation or refreshTheme;
            // everything below is rebuilt in one pass.
            if (totalBitmap == null) {
                Logger.debug(this, "report dist view total bitmap is null");

                SimpleUserReport report = currentReport;

                // 满分
                int totalScore = report.getFullMark();
                // 预测分数
                float forecastScore = (float) report.getForecastScore();
                // 平均分
                float averageScore = (float) report.getAvgForecastScore();
                // 标准差
                float sd = (float) report.getSigma();

                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                int paddingLeft = ReportChartUtils.PADDING_LEFT;
                int paddingTop = ReportChartUtils.PADDING_TOP;
                // Unlike the other three values, this is an x coordinate: the right limit the
                // marker may reach.
                int paddingRight = width - ReportChartUtils.PADDING_RIGHT;
                int paddingBottom = ReportChartUtils.PADDING_BOTTOM;

                Context context = getContext();
                int forecastScoreInt = (int) forecastScore;

                totalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas totalCanvas = new Canvas(totalBitmap);

                int totalColor = Logger.getThemeColor(context, R.color.report_dist_total);
                int meColor = Logger.getThemeColor(context, R.color.report_dist_me);

                // 绘制正态分布图
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(totalColor);
                totalCanvas.save();

                int totalDrawWidth = width - ReportChartUtils.PADDING_LEFT - ReportChartUtils.PADDING_RIGHT;
                int totalDrawHeight = height - ReportChartUtils.PADDING_TOP - ReportChartUtils.PADDING_BOTTOM;
                totalCanvas.translate(paddingLeft, paddingTop);

                // Pixels per score point: with a drawable height of 300 and a full mark of 100, h
                // is 3, so score 60 sits (100 - 60) * 3 = 120 below the top of the drawing area.
                float h = (float) totalDrawHeight / totalScore;

                // The curve is read at each integer score from 0 to totalScore, and its densities
                // are scaled so the peak spans 80% of the drawable width.
                float[] ys = ReportChartUtils.normalDistribution(totalScore, averageScore, sd);
                float max = ReportChartUtils.max(ys);
                ReportChartUtils.scale(ys, totalDrawWidth * 0.8F / max);

                Path path = new Path();
                // The path starts at the bottom-left (score 0 on the axis), follows the curve
                // upward and closes back along the left axis at the top, so the fill lies between
                // the axis and the curve.
                path.moveTo(0, totalDrawHeight);
                for (int i = 0; i <= totalScore; i++) {
                    path.lineTo(ys[i], (totalScore - i) * h);
                }
                path.lineTo(0, 0);
                totalCanvas.drawPath(path, paint);
                totalCanvas.restore();

                // A negative forecast leaves meBitmap and markerBitmap null, so onDraw shows only
                // the total curve, with no animation and no marker.
                if (forecastScoreInt >= 0) {
                    meBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas meCanvas = new Canvas(meBitmap);
                    meCanvas.save();
                    meCanvas.translate(paddingLeft, paddingTop);
                    paint.setColor(meColor);
                    path.reset();
                    path.moveTo(0, totalDrawHeight);
                    for (int i = 0; i <= totalScore; i++) {
                        // Stops at the forecast score; the closing line back to the axis at the
                        // forecast row caps the fill there.
                        if (i > forecastScoreInt) {
                            break;
                        }
                        path.lineTo(ys[i], (totalScore - i) * h);
                    }
                    path.lineTo(0, (totalScore - forecastScoreInt) * h);
                    meCanvas.drawPath(path, paint);
                    meCanvas.restore();
                }

                if (forecastScoreInt < 0) {
                    labelX = -1;
                    labelY = -1;
                } else {
                    // 绘制预测分数标签
                    labelX = paddingLeft + ys[forecastScoreInt] + markerGap;
                    // The marker is anchored markerGap to the right of the curve's edge at the
                    // forecast row.
                    labelY = paddingTop + ((totalScore - forecastScoreInt) * h);

                    int resId = getThemePlugin().resolve(getContext(), R.drawable.dist_bg_me);
                    markerBitmap = BitmapFactory.decodeResource(getResources(), resId);

                    // Lifts the marker by its own height so its bottom sits on the forecast row,
                    // then pulls it left if its right edge would pass the right limit.
                    labelY -= markerBitmap.getHeight();
                    if (labelX + markerBitmap.getWidth() > paddingRight) {
                        labelX = paddingRight - markerBitmap.getWidth();
                    }

                    // Height of the forecast row above the view's bottom edge. For example, with
                    // PADDING_BOTTOM at 20, a forecast of 60 and h of 3, this is 20 + 180 = 200
                    // pixels, and the reveal must exceed it before the marker appears.
                    threshold = paddingBottom + forecastScoreInt * h;
                    step = ReportChartUtils.animationStep(threshold);
                    animDelay = ReportChartUtils.animationDelay(step, threshold);
                }
            }

            // draw
            canvas.drawBitmap(totalBitmap, 0, 0, paint);

            // markerBitmap doubles as the flag that a forecast exists; meBitmap is built under the
            // same condition.
            if (markerBitmap != null) {
                canvas.save();
                // Clips to a band that grows upward from the bottom edge, so the user's fill rises
                // from score 0 as progress grows.
                canvas.clipRect(0, getHeight() - progress, getWidth(), getHeight());
                canvas.drawBitmap(meBitmap, 0, 0, paint);
                canvas.restore();

                // Frames keep being scheduled until the reveal passes the forecast row; only the
                // frames after that draw the marker and text, and they post no further frame.
                if (progress <= threshold) {
                    postDelayed(invalidateRunnable, animDelay);
                } else {
                    float x = labelX;
                    float y = labelY;
                    canvas.drawBitmap(markerBitmap, x, y, paint);

                    x += markerSize;

                    float textSize = getResources().getDimension(R.dimen.text_normal);
                    paint.setColor(Logger.getThemeColor(getContext(), R.color.report_dist_me_text));
                    paint.setTextSize(textSize);

                    String scoreString = Logger.formatScore(currentReport.getForecastScore()) + "\u5206";
                    Rect bounds = new Rect();
                    paint.getTextBounds(scoreString, 0, scoreString.length(), bounds);
                    // Centers the text horizontally in the part of the marker to the right of
                    // markerSize, and vertically on the marker with a 2-pixel upward nudge; both
                    // halvings use integer division.
                    float textX = x + (markerBitmap.getWidth() - markerSize) / 2 - bounds.width() / 2;
                    float textY = y + markerBitmap.getHeight() / 2 + bounds.height() / 2 - 2;
                    canvas.drawText(scoreString, textX, textY, paint);
                }

                // Still increments after the animation ends, so later redraws only see progress
                // stay above threshold.
                progress += step;
            }
        }
    }

    @Override
    public final void refreshTheme() {
        // Recycling only totalBitmap is enough to make onDraw rebuild every bitmap with the new
        // theme colors; progress is kept, so a finished animation is not replayed.
        if (currentReport != null) {
            if (totalBitmap != null) {
                totalBitmap.recycle();
                totalBitmap = null;
            }
            invalidate();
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

    /**
     * Promotes the pending report, which may be null and then blanks the view, and restarts the
     * reveal from zero.
     */
    @Override
    public final void startAnimation() {
        currentReport = pendingReport;
        pendingReport = null;
        totalBitmap = null;
        meBitmap = null;
        markerBitmap = null;
        progress = 0;
        invalidate();
    }

    @Override
    public final boolean hasPending() {
        return pendingReport != null;
    }

    @Override
    public final int getSectionType() {
        return 0;
    }
}
