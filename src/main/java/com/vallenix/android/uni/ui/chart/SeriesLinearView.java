/*
 * Draws a horizontally scrollable line chart of two series, a data series and an average series,
 * over a fixed y axis. The frame holds two children that read the outer view's arrays, lists,
 * dimensions and one shared Paint. YAxisView fills the frame with the background, dotted grid
 * rows, an optional x-axis band and the y labels. PointView is shifted right past the labels, is
 * as wide as all points, and draws the x labels, both lines, the focus marker and two value
 * popups. Until setData supplies non-empty values and data, both children measure by default and
 * draw nothing; afterwards a drag scrolls PointView and a tap changes the focus, which is reported
 * through SelectListener.
 */
package com.vallenix.android.uni.ui.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.kuaiji.R;

import java.util.List;

public class SeriesLinearView extends FrameLayout {
    /**
     * Y-axis values; the last one becomes maxValue and is drawn as the top label.
     */
    private int[] values = new int[0];
    /**
     * One x label per data point, copied from dataList by setData.
     */
    private String[] labels = new String[0];
    private List<DataPoint> dataList;
    /**
     * Drawing reads this list at the same indexes as dataList, including focusIndex, so it needs
     * at least as many entries.
     */
    private List<DataPoint> avgList;
    public PointView pointView;
    private YAxisView yAxisView;

    private Paint paint;
    private int bgColor;

    private int yTextSize;
    private int yTextColor;
    private int gridColor;
    private int yWidth;
    private int yStepHeight;
    private int yTextMarginTop;
    private int yPaddingLeft;

    private int xAxisColor;
    private int xTextSize;
    private int xTextColor;
    private int focusColor;
    private int xHeight;
    private int xStepWidth;

    private int pointRadius;
    private int pointLineWidth;
    private int contentPaddingLeft;
    private int contentPaddingRight;

    // dims for popup
    private int popupTextSize;
    private int popupTextColor;
    private int popupPadding;
    private int popupRadius;
    private int popupTriangle;
    private int popupTriangleHeight;

    private int mineColor;
    private int avgColor;

    private SelectListener selectListener;

    /**
     * Read only at measure and draw time; setXVisible requests neither.
     */
    private boolean showXAxis = true;
    /**
     * Index of the highlighted point; setData and taps keep it inside the labels whenever there
     * are any.
     */
    private int focusIndex = 0;

    /**
     * The value that maps to the top grid row; every point's height is scaled against it.
     */
    private int maxValue;

    public SeriesLinearView(final Context context) {
        super(context);
        initDimensions();
    }

    public SeriesLinearView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public SeriesLinearView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initDimensions();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setXVisible(boolean visible) {
        this.showXAxis = visible;
    }

    /**
     * Focuses the last point; with an empty dataList the index passed is -1, which the
     * four-argument form rejects.
     */
    public void setData(int[] values, List<DataPoint> dataList, List<DataPoint> avgList) {
        setData(values, dataList, avgList, dataList.size() - 1);
    }

    /**
     * values must hold at least one element and dataList must not be null. A select inside the
     * labels becomes the focus; otherwise a focus past the end is pulled back to the last label,
     * or to 0 when there are none. Both children are re-measured and redrawn because their sizes
     * depend on values.length and dataList.size().
     */
    public void setData(int[] values, List<DataPoint> dataList, List<DataPoint> avgList, int select) {
        this.values = values;
        this.maxValue = values[values.length - 1];
        this.dataList = dataList;
        this.avgList = avgList;
        if (dataList.size() == 0) {
            labels = new String[0];
        } else {
            labels = new String[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                labels[i] = dataList.get(i).label;
            }
        }
        if (labels.length != 0 && select >= 0 && select < labels.length) {
            focusIndex = select;
        } else if (focusIndex >= labels.length) {
            focusIndex = Math.max(0, labels.length - 1);
        }
        yAxisView.requestLayout();
        pointView.requestLayout();
        requestLayout();
        yAxisView.invalidate();
        pointView.invalidate();
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    /** Scrolls the points so that the focused one stands in the middle, as far as they reach. */
    public void scrollToFocus() {
        // getWidth is the full content width that PointView measured, and contentWidth is the
        // width its parent offered, so their difference is the scroll range. For example, content
        // 1000, visible 400 and a focus centre at 900 give a target of 700, clamped to 600.
        int maxScroll = Math.max(0, pointView.getWidth() - pointView.contentWidth);
        int target = pointView.pointX(focusIndex) - pointView.contentWidth / 2;
        pointView.scrollTo(Math.max(0, Math.min(maxScroll, target)), 0);
    }

    /**
     * Reads colours and pixel sizes from resources, then adds the two children; the y-axis view is
     * added first so that PointView draws above it.
     */
    private void initDimensions() {
        Resources res = getResources();
        bgColor = res.getColor(R.color.white_default);
        yTextSize = res.getDimensionPixelOffset(R.dimen.chart_linear_y_text_size);
        yTextColor = res.getColor(R.color.text_gray_light);
        gridColor = res.getColor(com.easemob.helpdeskdemo.R.color.divider_gray);
        yWidth = res.getDimensionPixelOffset(R.dimen.chart_linear_y_width);
        yStepHeight = res.getDimensionPixelOffset(R.dimen.chart_linear_y_step_height);
        yTextMarginTop = res.getDimensionPixelOffset(R.dimen.chart_linear_y_text_margin_top);
        yPaddingLeft = res.getDimensionPixelOffset(R.dimen.chart_linear_y_padding_left);

        xAxisColor = res.getColor(com.easemob.helpdeskdemo.R.color.divider_gray);
        xTextSize = res.getDimensionPixelOffset(R.dimen.chart_linear_x_text_size);
        xTextColor = res.getColor(R.color.text_gray_light);
        focusColor = res.getColor(com.easemob.helpdeskdemo.R.color.text_blue);
        xHeight = res.getDimensionPixelOffset(R.dimen.chart_linear_x_height);
        xStepWidth = res.getDimensionPixelOffset(R.dimen.chart_linear_x_step_width);

        pointRadius = res.getDimensionPixelOffset(R.dimen.chart_linear_point_radius);
        pointLineWidth = res.getDimensionPixelOffset(R.dimen.chart_linear_point_line_width);
        contentPaddingLeft = res.getDimensionPixelOffset(R.dimen.chart_linear_content_padding_left);
        contentPaddingRight = res.getDimensionPixelOffset(R.dimen.chart_linear_content_padding_right);

        popupTextColor = res.getColor(com.easemob.helpdeskdemo.R.color.text_white);
        popupTextSize = res.getDimensionPixelOffset(R.dimen.chart_linear_popup_text_size);
        popupPadding = res.getDimensionPixelOffset(R.dimen.chart_linear_popup_padding);
        popupRadius = res.getDimensionPixelOffset(R.dimen.chart_linear_popup_radius);
        popupTriangle = res.getDimensionPixelOffset(R.dimen.chart_linear_popup_triangle);
        // 0.866 is about √3/2, the height of an equilateral triangle whose side is popupTriangle.
        popupTriangleHeight = (int) (popupTriangle * 0.866f);

        mineColor = res.getColor(R.color.mkds_history_mine);
        avgColor = res.getColor(R.color.mkds_history_avg);

        paint = new Paint();
        paint.setAntiAlias(true);

        yAxisView = new YAxisView(getContext());
        addView(yAxisView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pointView = new PointView(getContext());
        addView(pointView);
        LayoutParams layoutParams = (LayoutParams) pointView.getLayoutParams();
        // Keeps the point area to the right of the first yWidth + contentPaddingLeft pixels, where
        // YAxisView draws its labels.
        layoutParams.leftMargin = yWidth + contentPaddingLeft;
        pointView.setLayoutParams(layoutParams);
    }


    /**
     * Background layer that does not scroll; it fills the whole frame under PointView.
     */
    final class YAxisView extends View {
        private SeriesLinearView owner;

        public YAxisView(final Context context) {
            super(context);
            this.owner = SeriesLinearView.this;
        }

        /**
         * Without data the default measurement is used. Otherwise an exact height is kept, and any
         * other mode asks for one step per value plus one spare step and the band: 5 values, step
         * 40 and band 30 give 270.
         */
        @Override
        protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            if (owner.values == null || owner.values.length == 0 || owner.dataList == null || owner.dataList.size() == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int height = 0;
            if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                height = (owner.values.length + 1) * owner.yStepHeight + (showXAxis ? owner.xHeight : 0);
                height = resolveSize(height, heightMeasureSpec);
            }
            setMeasuredDimension(widthMeasureSpec, height);
        }

        @Override
        protected final void onDraw(final Canvas canvas) {
            if (owner.values == null || owner.values.length == 0 || owner.dataList == null || owner.dataList.size() == 0)
                return;
            canvas.drawColor(owner.bgColor);

            if (showXAxis) {

                owner.paint.setColor(owner.xAxisColor);
                // The band starts one step below the lowest grid row, at values.length + 1 steps.
                int xStartY = (owner.values.length + 1) * owner.yStepHeight;
                canvas.drawRect(0, xStartY, getMeasuredWidth(), xStartY + xHeight, owner.paint);
            }

            int xGridStartX = 0;
            int xGirdhStopX = getWidth();

            int yGridStartY = 0;

            owner.paint.setColor(gridColor);
            owner.paint.setStrokeWidth(1.0f);

            // One dotted row per value at multiples of yStepHeight, using dots of radius 2 every 8
            // pixels; since the start is 0, the inner bound is just getWidth().
            for (int i = 1; i <= owner.values.length; ++i) {
                yGridStartY = yGridStartY + yStepHeight;
                for (int j = xGridStartX; j <= xGirdhStopX - xGridStartX; j += 8) {
                    canvas.drawCircle(j, yGridStartY, 2.0f, owner.paint);
                }
            }
            int yAxisX = yPaddingLeft;
            int yAxisY = 0;
            owner.paint.setTextSize(yTextSize);
            owner.paint.setColor(yTextColor);
            yAxisY += yTextMarginTop;
            yAxisY += yTextSize;
            // Drawn in reverse so that the last value, maxValue, is on top; baselines start
            // yTextMarginTop + yTextSize from the top and move down one step per label.
            for (int i = 0; i < owner.values.length; ++i) {
                int value = owner.values[owner.values.length - 1 - i];
                canvas.drawText(String.valueOf(value), yAxisX, yAxisY, owner.paint);
                yAxisY += yStepHeight;
            }
        }

    }


    /**
     * Scrollable content layer: measured as wide as all points, drawn in content coordinates, and
     * moved with scrollBy and scrollTo so the visible part follows drags and scrollToFocus.
     */
    public final class PointView extends View {
        private SeriesLinearView owner;
        /**
         * 0 while a touch may still be a tap, 1 once it has become a drag.
         */
        private int touchState = 0;
        private float touchStartX = 0;
        /**
         * Width offered by the parent at the last measure, that is, the visible width used by
         * scrolling and scrollToFocus.
         */
        public int contentWidth = 0;
        /**
         * Time of the last ACTION_DOWN; moves within 100 ms of it do not start a drag.
         */
        private long touchDownTime = 0;

        public PointView(final Context context) {
            super(context);
            this.owner = SeriesLinearView.this;
        }

        /**
         * Height matches YAxisView's computed height. Width ignores the spec and covers both
         * paddings plus one xStepWidth per point: 10 points at 60 with paddings of 20 and 20 give
         * 640.
         */
        @Override
        protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            if (owner.values == null || owner.values.length == 0 || owner.dataList == null || owner.dataList.size() == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int contentHeight = (owner.values.length + 1) * owner.yStepHeight + (showXAxis ? owner.xHeight : 0);
            int contentmaxWidth = contentPaddingLeft + contentPaddingRight + owner.dataList.size() * xStepWidth;

            contentWidth = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(contentmaxWidth, contentHeight);
        }

        @Override
        protected final void onDraw(final Canvas canvas) {
            if (owner.values == null || owner.values.length == 0 || owner.dataList == null || owner.dataList.size() == 0)
                return;

            if (showXAxis) {
                int xAxisStartY = (owner.values.length + 1) * owner.yStepHeight;
                owner.paint.setTextSize(xTextSize);
                owner.paint.setColor(xTextColor);
                int labelX = contentPaddingLeft;
                // Baseline that centres the text vertically in the x-axis band.
                int labelY = xAxisStartY + xTextSize + (xHeight - xTextSize) / 2;

                for (int i = 0; i < owner.labels.length; ++i) {
                    if (owner.focusIndex == i) {
                        owner.paint.setColor(focusColor);
                    } else {
                        owner.paint.setColor(xTextColor);
                    }
                    String text = owner.labels[i];
                    float textWidth = owner.paint.measureText(text);
                    // Each label is centred horizontally in its own xStepWidth column.
                    canvas.drawText(text, (int) (labelX + (xStepWidth * i) + (xStepWidth - textWidth) / 2f), labelY, owner.paint);
                }
                //draw indicator
                owner.paint.setColor(xAxisColor);
                int indicatorX = pointX(owner.focusIndex);
                int indicatorY = xAxisStartY;
                // An upward triangle, its base on the band's top edge and drawn in the band's
                // colour, marks the focused column.
                Path path = new Path();
                path.moveTo(indicatorX, indicatorY - popupTriangleHeight);
                path.lineTo(indicatorX - popupTriangle / 2, indicatorY);
                path.lineTo(indicatorX + popupTriangle / 2, indicatorY);
                path.close();
                canvas.drawPath(path, owner.paint);
            }
            owner.paint.setStrokeWidth(pointLineWidth);
            // The average series is drawn first, so the data series covers it where they cross.
            drawSeries(canvas, owner.avgList, avgColor);
            drawSeries(canvas, owner.dataList, mineColor);
            DataPoint lastData;
            DataPoint lastAvg;

            // The previous point lets an empty focused point take the same carried-forward value
            // that drawSeries plotted for it.
            if (focusIndex == 0) {
                lastData = null;
                lastAvg = null;
            } else {
                lastData = owner.dataList.get(focusIndex - 1);
                lastAvg = owner.avgList.get(focusIndex - 1);
            }
            DataPoint curData = owner.dataList.get(focusIndex);
            DataPoint curAvg = owner.avgList.get(focusIndex);

            int pX = pointX(focusIndex);
            float curDataY = pointY(lastData, curData);
            float curAvgY = pointY(lastAvg, curAvg);
            // Maps a value to y, with maxValue on the first grid row and 0 on row values.length.
            // For example, 5 values, step 40, maxValue 100 and value 50 give 40 + 160 × 0.5 = 120.
            int pointYData = (int) (owner.yStepHeight + owner.yStepHeight * (owner.values.length - 1) * (1 - curDataY * 1f / maxValue));
            int pointYAvg = (int) (owner.yStepHeight + owner.yStepHeight * (owner.values.length - 1) * (1 - curAvgY * 1f / maxValue));
            // The higher-valued popup goes above its point and the other below, keeping the two
            // bubbles apart; on a tie the data popup goes above.
            if (curDataY >= curAvgY) {
                drawPopup(canvas, pX, pointYData, curData.tag, mineColor, false);
                drawPopup(canvas, pX, pointYAvg, curAvg.tag, avgColor, true);
            } else {
                drawPopup(canvas, pX, pointYData, curData.tag, mineColor, true);
                drawPopup(canvas, pX, pointYAvg, curAvg.tag, avgColor, false);
            }
            // onDrawn fires at the end of every draw that has data.
            if (selectListener != null) {
                selectListener.onDrawn();
            }
        }

        /**
         * Joins consecutive points with a solid line to a non-empty next point, or with a dotted
         * run level with the current point up to an empty next point. The focused point is a
         * filled dot, and the others are rings made by covering the centre with bgColor. paint and
         * owner.paint are the same object, so the series colour must be restored after each ring.
         */
        private void drawSeries(Canvas canvas, List<DataPoint> dataList, int seriesColor) {
            DataPoint lastData = null;
            int startX = contentPaddingLeft;
            paint.setColor(seriesColor);
            for (int i = 0; i < dataList.size(); ++i) {
                DataPoint curData = dataList.get(i);
                DataPoint nextData = null;
                if (i + 1 < dataList.size()) {
                    nextData = dataList.get(i + 1);
                }

                int curPointX = startX + i * xStepWidth + xStepWidth / 2;

                // An empty point takes the previous point's value; an empty first point takes 60%
                // of the last y-axis value.
                int curDataY = (int) (yStepHeight + yStepHeight * (values.length - 1) * (1 - pointY(lastData, curData) * 1f / maxValue));
                if (nextData != null) {
                    int nextPointX = startX + (i + 1) * xStepWidth + xStepWidth / 2;
                    int nextDataY = (int) (yStepHeight + yStepHeight * (values.length - 1) * (1 - pointY(curData, nextData) * 1f / maxValue));
                    if (nextData.isEmpty()) {
                        for (int k = 0; k <= nextPointX - curPointX; k += 8) {
                            canvas.drawCircle(curPointX + k, curDataY, 2.0f, paint);
                        }
                    } else {
                        canvas.drawLine(curPointX, curDataY, nextPointX, nextDataY, paint);
                    }
                }
                if (focusIndex == i) {
                    canvas.drawCircle(curPointX, curDataY, pointRadius, this.owner.paint);
                } else {
                    canvas.drawCircle(curPointX, curDataY, pointRadius, this.owner.paint);
                    this.owner.paint.setColor(bgColor);
                    canvas.drawCircle(curPointX, curDataY, pointRadius - pointLineWidth, this.owner.paint);
                    this.owner.paint.setColor(seriesColor);
                }
                lastData = curData;
            }

        }

        /**
         * Draws a rounded bubble with a triangle pointing at (x, y): bottom true puts the bubble
         * below the point, false puts it above. The tip is moved half a triangle height away from
         * the point. The bubble is the text width plus padding on each side and the text size plus
         * padding on each side, so text size 24 and padding 8 give a height of 40.
         */
        private void drawPopup(Canvas canvas, int x, int y, String title, int bgColor, boolean bottom) {
            paint.setTextSize(popupTextSize);
            paint.setColor(bgColor);
            int titleWidth = (int) paint.measureText(title);
            int popupWidth = titleWidth + 2 * popupPadding;
            int popupHeight = popupTextSize + 2 * popupPadding;
            int triangleHeight = popupTriangleHeight;

            // Extra line spacing beyond the text size, subtracted from the baseline so the text
            // sits higher in the bubble.
            int topGap = (int) (paint.getFontSpacing() - popupTextSize);
            if (bottom) {
                y += triangleHeight / 2;
                Path path = new Path();
                path.moveTo(x, y);
                path.lineTo(x - popupTriangle / 2, y + triangleHeight);
                path.lineTo(x + popupTriangle / 2, y + triangleHeight);
                path.close();
                canvas.drawPath(path, paint);

                canvas.drawRoundRect(new RectF(x - popupWidth / 2, y + triangleHeight,
                        x + popupWidth / 2, y + triangleHeight + popupHeight), popupRadius, popupRadius, paint);

                // Switches the shared paint to the text colour after the triangle and bubble have
                // used the bubble colour.
                this.owner.paint.setColor(popupTextColor);
                canvas.drawText(title, x - titleWidth / 2,
                        y + triangleHeight + popupPadding + popupTextSize - topGap, paint);
            } else {
                y -= triangleHeight / 2;
                Path path = new Path();
                path.moveTo(x, y);
                path.lineTo(x - popupTriangle / 2, y - triangleHeight);
                path.lineTo(x + popupTriangle / 2, y - triangleHeight);
                path.close();
                canvas.drawPath(path, paint);

                canvas.drawRoundRect(new RectF(x - popupWidth / 2, y - triangleHeight - popupHeight,
                        x + popupWidth / 2, y - triangleHeight), popupRadius, popupRadius, paint);

                this.owner.paint.setColor(popupTextColor);
                canvas.drawText(title, x - titleWidth / 2,
                        y - triangleHeight - popupPadding - topGap, paint);
            }
        }

        /**
         * Value to plot for curData, carrying the previous point's value forward over an empty
         * point.
         */
        private float pointY(DataPoint lastData, DataPoint curData) {
            float pointY;
            if (curData.isEmpty()) {
                if (lastData == null) {
                    pointY = values[values.length - 1] * 0.6f;
                } else {
                    pointY = lastData.value;
                }
            } else {
                pointY = curData.value;
            }
            return pointY;
        }

        /**
         * Centre x of a column in content coordinates: padding 20 and step 60 put index 2 at 170.
         */
        private int pointX(int index) {
            return contentPaddingLeft + index * xStepWidth + xStepWidth / 2;
        }

        /**
         * Always reports the event as consumed, whatever the default dispatch returns, so this
         * view keeps receiving the rest of the gesture.
         */
        @Override
        public final boolean dispatchTouchEvent(final MotionEvent ev) {
            super.dispatchTouchEvent(ev);
            return true;
        }

        /**
         * A touch counts as a tap and selects a column when it is lifted with no move arriving
         * more than 100 ms after down; otherwise later moves drag the content. The listener hears
         * that a touch started on down and that it ended on up or cancel.
         */
        @Override
        public final boolean onTouchEvent(final MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchState = 0;
                    touchDownTime = System.currentTimeMillis();
                    if (selectListener != null) {
                        selectListener.onTouchStateChanged(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchState == 0) {
                        int oldFocus = focusIndex;
                        // Converts to content coordinates so taps still hit the right column after
                        // scrolling, while taps on or beyond the outer edges keep the old focus.
                        // For example, start 20, step 60 and x 150 give (150 − 20) / 60 = 2.
                        int evX = (int) (event.getX() + getScrollX());
                        int oldIndex = focusIndex;
                        int xStart = contentPaddingLeft;
                        int xEnd = xStart + xStepWidth * labels.length;
                        int newIndex;
                        if (evX <= xStart || evX >= xEnd) {
                            newIndex = oldIndex;
                        } else {
                            newIndex = (evX - xStart) / xStepWidth;
                        }
                        focusIndex = newIndex;

                        // Redraws and notifies only when the focus actually changes.
                        if (oldFocus != focusIndex) {
                            invalidate();
                            if (selectListener != null) {
                                selectListener.onIndexSelected(focusIndex);
                            }
                        }
                    } else {
                        touchState = 0;
                    }
                    if (selectListener != null) {
                        selectListener.onTouchStateChanged(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchState = 0;
                    if (selectListener != null) {
                        selectListener.onTouchStateChanged(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first move after 100 ms only starts the drag and records its x;
                    // scrolling begins with the next move.
                    if (touchState == 0 && System.currentTimeMillis() - touchDownTime > 100) {
                        touchState = 1;
                        touchStartX = event.getX();
                    } else if (1 == touchState) {
                        // A positive diffX means the finger moved left, so the content scrolls
                        // right.
                        int diffX = (int) (touchStartX - event.getX());
                        touchStartX = event.getX();
                        if (diffX == 0) {
                            return true;
                        }
                        final int scrollX = getScrollX();
                        if (diffX > 0) {
                            // No scrolling right when the content fits the visible width;
                            // otherwise each step is capped at the room left, getWidth() −
                            // contentWidth − scrollX.
                            if (getWidth() <= contentWidth) {
                                diffX = 0;
                            } else {
                                final int rightEdge = getWidth() - contentWidth - scrollX;
                                if (diffX > rightEdge) {
                                    diffX = rightEdge;
                                }
                            }
                        } else {
                            // Scrolling back stops at 0.
                            if (Math.abs(diffX) > scrollX) {
                                diffX = -scrollX;
                            }
                        }
                        if (diffX != 0) {
                            scrollBy(diffX, 0);
                        }
                    }
                    break;
            }

            return true;
        }
    }

    /**
     * One chart point; value -1 marks an empty point, which the chart draws at the previous
     * point's level with a dotted link.
     */
    public static final class DataPoint {
        public static float EMPTY_VALUE = -1;
        public float value;
        public String label;
        public String tag;

        public DataPoint() {
        }

        public DataPoint(float value, String label, String tag) {
            this.label = label;
            this.value = value;
            this.tag = tag;
        }

        /**
         * Compares against the literal -1f, not against EMPTY_VALUE.
         */
        public final boolean isEmpty() {
            return value == -1f;
        }
    }

    /**
     * Callbacks from PointView: onDrawn after each draw with data, onTouchStateChanged true on
     * down and false on up or cancel, and onIndexSelected when a tap moves the focus.
     */
    public interface SelectListener {
        void onDrawn();

        void onTouchStateChanged(boolean touching);

        void onIndexSelected(int selectIndex);
    }


}
