/*
 * Draws a radar (spider) chart with one text label placed at each axis tip, and keeps the selected
 * axis in step between the labels and the chart. A ViewGroup holds a RadarView at child index 0
 * and one TextView per axis after it. setData hands the data sets to RadarView, which computes the
 * vertex positions, and then builds the labels. onMeasure sizes the whole view from the label
 * boxes around those vertices and stores each child's position in its LayoutParams, which onLayout
 * then applies. A selection made by a label click, a touch on the chart or selectIndex goes
 * through updateSelection, and all but selectIndex also reach selectListener.
 */
package com.vallenix.android.module.home.zj.zjreport.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallenix.android.uni.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class ZJRadarChartView extends ViewGroup {
    public final RadarView radarView;
    public final List<TextView> labelViews = new ArrayList<>();

    /**
     * Applied with COMPLEX_UNIT_PX in addLabels; 0 means the TextView keeps its own default size.
     */
    public int textSize; // 必须是像素
    public int textColor;
    public boolean boldText;

    public OnRadarSelectListener selectListener;

    /**
     * Rebuilds every label from scratch. It removes children from index 1 onward so the RadarView
     * at index 0 stays. Each label's tag is its axis index, and the click handler reads that tag
     * back. The closing selectIndex(0) relies on RadarView.setData having already reset
     * selectedIndex to 0: updateSelection(0, 0) unselects label 0 and then selects it again, so
     * label 0 ends up selected.
     */
    public final void addLabels(List<String> labels) {
        removeViews(1, getChildCount() - 1);
        labelViews.clear();

        for (int i = 0; i < labels.size(); i++) {
            TextView textView = new TextView(getContext());
            if (textSize != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (textColor != 0) {
                textView.setTextColor(textColor);
            }
            if (boldText) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            textView.setText(labels.get(i));
            textView.setTag(i);
            // A click only reports a change when it hits a label other than the current one. It
            // calls radarView.listener directly, which also restyles the labels, and then moves
            // the chart's selection, which redraws it.
            textView.setOnClickListener(v -> {
                if ((int) v.getTag() != radarView.getSelectedIndex()) {
                    radarView.listener.onSelect(radarView.getSelectedIndex(), (int) v.getTag());
                    radarView.setSelectedIndex((int) v.getTag());
                }
                // Reports the click to the analytics SDK, whatever the selection outcome.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            labelViews.add(textView);
            addView(textView);
        }
        if (styleCallback != null) {
            for (int i = 0; i < labelViews.size(); i++) {
                styleCallback.styleText(labelViews.get(i), i == radarView.getSelectedIndex());
            }
        }
        selectIndex(0);
    }

    /**
     * Every data set must have exactly one percent per title, or this throws before anything
     * changes. The radar is updated before the labels so that vertices and the reset selection
     * already exist when addLabels runs. radarView.setData reads dataSets.get(0), so at least one
     * data set is required.
     */
    public ZJRadarChartView setData(List<String> titles, List<RadarDataSet> dataSets) {
        for (RadarDataSet dataSet : dataSets) {
            if (dataSet.percents.size() != titles.size()) {
                throw new IllegalArgumentException("Percents size mast equals to titles size.");
            }
        }
        radarView.setData(dataSets);
        addLabels(titles);
        return this;
    }

    /**
     * updateSelection runs against the old index before the radar moves. This path does not notify
     * selectListener. Both indices must be valid label positions, or the list lookup throws.
     */
    public ZJRadarChartView selectIndex(int index) {
        updateSelection(radarView.selectedIndex, index);
        radarView.setSelectedIndex(index);
        return this;
    }

    /**
     * Styles the existing labels right away. Labels created later are styled inside addLabels.
     */
    public ZJRadarChartView setStyleCallback(TextStyleCallback styleCallback) {
        this.styleCallback = styleCallback;
        for (int i = 0; i < labelViews.size(); i++) {
            styleCallback.styleText(labelViews.get(i), i == radarView.getSelectedIndex());
        }
        return this;
    }

    public TextStyleCallback styleCallback;

    public ZJRadarChartView(Context context) {
        this(context, null);
    }

    public ZJRadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZJRadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute keeps the field's current value (0 or false) when it is absent from the
        // XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarChartView);
        textSize = typedArray.getDimensionPixelSize(15, textSize);
        textColor = typedArray.getColor(14, textColor);
        boldText = typedArray.getBoolean(13, boldText);
        typedArray.recycle();

        // Built from the same attributes, so one XML tag configures both the labels and the chart.
        radarView = new RadarView(context, attrs);
        // Touches on the chart arrive here first, then reach the public listener and update the
        // labels. Label clicks reuse this same lambda.
        radarView.listener = (fromIndex, toIndex) -> {
            if (selectListener != null) {
                selectListener.onSelect(fromIndex, toIndex);
            }
            updateSelection(fromIndex, toIndex);
        };
        addView(radarView);
    }

    /**
     * Setting fromView false before toView true makes the call correct even when both indices are
     * equal.
     */
    public final void updateSelection(int fromIndex, int toIndex) {
        TextView fromView = labelViews.get(fromIndex);
        TextView toView = labelViews.get(toIndex);

        fromView.setSelected(false);
        toView.setSelected(true);

        if (styleCallback != null) {
            styleCallback.styleText(fromView, false);
            styleCallback.styleText(toView, true);
        }
    }

    /**
     * addView without explicit params ends up here. That is why the casts to LayoutParams in
     * onMeasure and onLayout succeed for the radar and the labels, whose margins and corner
     * offsets all start at 0.
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int sides = labelViews.size();

        List<Pair<Float, Float>> vertices = radarView.vertices;
        // "bottom" collects the smallest y and "top" the largest, because screen y grows downward.
        float left = 0, right = 0, top = 0, bottom = 0;
        for (int i = 0; i < labelViews.size(); i++) {
            TextView labelView = labelViews.get(i);
            float x = vertices.get(i).first;
            float y = vertices.get(i).second;
            LayoutParams params = (LayoutParams) labelView.getLayoutParams();
            int w = labelView.getMeasuredWidth();
            int h = labelView.getMeasuredHeight();

            // Each label is counted as if it could sit on either side of its vertex in both
            // directions, which gives a conservative box.
            left = Math.min(left, x - w - params.rightMargin);
            bottom = Math.min(bottom, y - h - params.bottomMargin);
            right = Math.max(right, x + w + params.leftMargin);
            top = Math.max(top, y + h + params.topMargin);
        }
        // Twice the larger side keeps the chart centred. Example: a square with radius 100 and
        // 60x20 labels gives left -160, right 160, bottom -120, top 120, so the view measures
        // 320x240.
        int measureW = (int) Math.ceil(Math.max(Math.abs(left), Math.abs(right)) * 2);
        int measureH = (int) Math.ceil(Math.max(Math.abs(bottom), Math.abs(top)) * 2);
        setMeasuredDimension(measureW, measureH);

        LayoutParams radarLp = (LayoutParams) radarView.getLayoutParams();
        // The RadarView is a 2*radius square whose drawing origin is its centre, so offsetting by
        // radius puts that centre at the middle of this view.
        radarLp.x = measureW / 2 - radarView.radius;
        radarLp.y = measureH / 2 - radarView.radius;

        for (int i = 0; i < sides; i++) {
            TextView labelView = labelViews.get(i);
            LayoutParams lp = (LayoutParams) labelView.getLayoutParams();
            float x = vertices.get(i).first;
            float y = vertices.get(i).second;
            int w = labelView.getMeasuredWidth();
            int h = labelView.getMeasuredHeight();
            // A vertex that lies on the bounding box edge gets a centred label on that side. A
            // tolerance of 0.01 absorbs float error from the trigonometry.
            float selfX = 0, selfY = 0;
            // Top
            if (Math.abs(y - radarView.bounds.top) < 0.01f) {
                selfX = x - w / 2f;
                selfY = y - (h + lp.bottomMargin);
            }
            // Bottom
            else if (Math.abs(y - radarView.bounds.bottom) < 0.01f) {
                selfX = x - w / 2f;
                selfY = y + lp.topMargin;
            }
            // Right
            else if (Math.abs(x - radarView.bounds.right) < 0.01f) {
                selfX = x + lp.leftMargin;
                selfY = y - h / 2f;
            }
            // Left
            else if (Math.abs(x - radarView.bounds.left) < 0.01f) {
                selfX = x - (w + lp.rightMargin);
                selfY = y - h / 2f;
            }
            // All Others
            else if (x > 0 && y < 0) {
                selfX = x + lp.cornerOffsetBottomRight;
                selfY = y - h - lp.cornerOffsetBottomRight;
            } else if (x > 0 && y > 0) {
                selfX = x + lp.cornerOffsetTopRight;
                selfY = y + lp.cornerOffsetTopRight;
            } else if (x < 0 && y > 0) {
                selfX = x - w - lp.cornerOffsetTopLeft;
                selfY = y + lp.cornerOffsetTopLeft;
            } else if (x < 0 && y < 0) {
                selfX = x - w - lp.cornerOffsetBottomLeft;
                selfY = y - h - lp.cornerOffsetBottomLeft;
            }
            // The label is shifted from centre-relative coordinates into this view's coordinates,
            // then rounded for layout.
            selfY += measureH / 2f;
            lp.x = Math.round(selfX + measureW / 2f);
            lp.y = Math.round(selfY);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int total = getChildCount();
        for (int i = 0; i < total; i++) {
            View view = getChildAt(i);

            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            view.layout(lp.x, lp.y, lp.x + view.getMeasuredWidth(), lp.y + view.getMeasuredHeight());
        }
    }

    public interface OnRadarSelectListener {
        void onSelect(int fromIndex, int toIndex);
    }

    public interface TextStyleCallback {
        void styleText(TextView textView, boolean selected);
    }

    /**
     * One polygon on the chart. Each percent is a fraction of the radius for the matching axis, so
     * 1 lands on the outer ring.
     */
    public static class RadarDataSet {
        public List<Float> percents;
        public int fillColor, strokeColor;
        public int strokeWidth;
        public int iconRes;
        public boolean highlighted;
        /**
         * UNSET is -1, which as a colour int equals opaque white. A fillColor or strokeColor of
         * white is therefore replaced by the default too.
         */
        public static int UNSET = -1;
        public static int NO_ICON = 0;

        public RadarDataSet(List<Float> percents, int fillColor, int strokeColor, int strokeWidth,
                            int iconRes, boolean highlighted) {
            this.fillColor = UNSET;
            this.strokeColor = UNSET;
            this.strokeWidth = UNSET;
            this.iconRes = UNSET;
            this.percents = percents;
            this.fillColor = fillColor;
            this.strokeColor = strokeColor;
            this.strokeWidth = strokeWidth;
            this.iconRes = iconRes;
            this.highlighted = highlighted;
        }

        /**
         * Only fields still equal to UNSET are replaced, so calling this on every draw is harmless
         * once the defaults are filled in. If the default icon attribute is missing it resolves to
         * 0, which is NO_ICON, meaning no icon is drawn.
         */
        public final void applyDefaults(int defaultFillColor, int defaultStrokeWidth, int defaultStrokeColor,
                                        int defaultIconRes) {
            if (fillColor == UNSET) {
                this.fillColor = defaultFillColor;
            }
            if (strokeWidth == UNSET) {
                this.strokeWidth = defaultStrokeWidth;
            }
            if (strokeColor == UNSET) {
                this.strokeColor = defaultStrokeColor;
            }
            if (iconRes == UNSET) {
                this.iconRes = defaultIconRes;
            }
        }
    }

    public static class RadarView extends View {
        public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        public List<RadarDataSet> dataSets = new ArrayList<>();
        /**
         * Axis count, taken from the first data set in setData. onDraw draws nothing below 3.
         */
        public int sideCount;
        /**
         * Axis tips relative to the centre, with index 0 at the top. They are computed only in
         * setData, so a later radius change does not move them.
         */
        public List<Pair<Float, Float>> vertices;
        /**
         * Bounding box of the vertices. It always contains the origin because it grows from an
         * empty (0,0,0,0) rect.
         */
        public final RectF bounds = new RectF();
        public int selectedIndex = 0;
        public OnRadarSelectListener listener;
        public BlurMaskFilter blurFilter = new BlurMaskFilter(DensityUtils.dp2px(10.0F), BlurMaskFilter.Blur.OUTER);

        public int radius, maxLevel, gridColor, gridColorAlt, lineColor, gridStrokeWidth, axisStrokeWidth, centerRadius,
                defaultFillColor, defaultStrokeColor, defaultStrokeWidth, defaultIconRes, axisColor;

        public RadarView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        @SuppressLint("CustomViewStyleable")
        public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarChartView);
            radius = typedArray.getDimensionPixelSize(12, radius);
            maxLevel = typedArray.getInteger(5, maxLevel);
            gridColor = typedArray.getColor(7, gridColor);
            lineColor = typedArray.getColor(1, lineColor);
            gridStrokeWidth = typedArray.getDimensionPixelSize(2, gridStrokeWidth);
            axisStrokeWidth = typedArray.getDimensionPixelSize(4, axisStrokeWidth);
            centerRadius = typedArray.getDimensionPixelSize(0, centerRadius);
            defaultFillColor = typedArray.getColor(11, defaultFillColor);
            defaultStrokeColor = typedArray.getColor(8, defaultStrokeColor);
            // Reads the same attribute index as gridStrokeWidth, so both start with the same
            // value.
            defaultStrokeWidth = typedArray.getDimensionPixelSize(2, defaultStrokeWidth);
            defaultIconRes = typedArray.getResourceId(10, defaultIconRes);
            axisColor = typedArray.getColor(3, axisColor);
            gridColorAlt = typedArray.getColor(6, gridColorAlt);
            typedArray.recycle();

            initPaints();
        }

        public final void initPaints() {
            fillPaint.setStyle(Paint.Style.FILL);
            strokePaint.setStyle(Paint.Style.STROKE);
        }

        /**
         * Vertices are spaced 360/n degrees apart, clockwise from straight up, because screen y
         * points down. Example: with n = 4 and radius 100 they are (0,-100), (100,0), (0,100),
         * (-100,0), allowing for float rounding.
         */
        public void setData(List<RadarDataSet> dataSets) {
            selectedIndex = 0;
            this.dataSets = dataSets;
            vertices = new ArrayList<>();
            sideCount = dataSets.get(0).percents.size();
            float perAngle = 360f / sideCount;
            float initAngle = -90;
            bounds.setEmpty();
            for (int i = 0; i < sideCount; i++) {
                Pair<Float, Float> vertex = polarToCartesian(radius, initAngle + i * perAngle);
                bounds.left = Math.min(bounds.left, vertex.first);
                bounds.top = Math.min(bounds.top, vertex.second);
                bounds.right = Math.max(bounds.right, vertex.first);
                bounds.bottom = Math.max(bounds.bottom, vertex.second);
                vertices.add(vertex);
            }
        }

        /**
         * The angle is in degrees. Example: r 100 at angle 0 gives (100, 0).
         */
        public static Pair<Float, Float> polarToCartesian(float r, float angle) {
            return new Pair<>(r * (float) Math.cos(Math.toRadians(angle)), r * (float) Math.sin(Math.toRadians(angle)));
        }

        public final int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Redraws only on a real change and never calls the listener. Callers that need
         * notification go through the chart's listener first.
         */
        public final void setSelectedIndex(int selectedIndex) {
            if (this.selectedIndex != selectedIndex) {
                this.selectedIndex = selectedIndex;
                invalidate();
            }
        }

        /**
         * Reused by drawGrid on each level so drawing does not allocate a new list per ring.
         */
        public final List<Float> scaledValues = new ArrayList<>();

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (sideCount < 3) {
                return;
            }

            // Moves the origin to the view centre, matching the centre-relative vertices.
            canvas.translate(radius, radius);
            // Rings are filled from the outside in, so each smaller ring paints over the larger
            // one and leaves alternating bands. With maxLevel 4, levels 4 and 2 use gridColorAlt
            // and levels 3 and 1 use gridColor, at scales 1, 0.75, 0.5 and 0.25.
            for (float i = maxLevel; i > 0; i--) {
                if (i % 2 == 1) {
                    fillPaint.setColor(gridColor);
                } else {
                    fillPaint.setColor(gridColorAlt);
                }
                drawGrid(canvas, i / maxLevel, fillPaint);
            }
            if (centerRadius > 0) {
                fillPaint.setColor(lineColor);
                // centerRadius acts as the dot's diameter, since half of it is passed as the
                // radius.
                canvas.drawCircle(0, 0, centerRadius / 2f, fillPaint);
            }

            strokePaint.setColor(lineColor);
            strokePaint.setStrokeWidth(gridStrokeWidth);
            for (int i = 1; i <= maxLevel; i++) {
                drawGrid(canvas, i / (float) maxLevel, strokePaint);
            }

            if (axisStrokeWidth > 0) {
                strokePaint.setColor(axisColor);
                strokePaint.setStrokeWidth(axisStrokeWidth);
                for (int j = 0; j < sideCount; j++) {
                    canvas.drawLine(0, 0, vertices.get(j).first, vertices.get(j).second, strokePaint);
                }
            }

            // Data sets draw in list order, so later ones cover earlier ones. applyDefaults fills
            // in any UNSET fields of the caller's objects in place.
            for (final RadarDataSet dataSet : dataSets) {
                dataSet.applyDefaults(defaultFillColor, defaultStrokeWidth, defaultStrokeColor, defaultIconRes);

                fillPaint.setColor(dataSet.fillColor);
                drawPolygon(canvas, dataSet.percents, fillPaint);

                // The highlight is a second fill in the same colour at alpha 71 with an outer
                // blur, which draws a glow outside the polygon. The mask filter is cleared
                // afterwards so later fills stay sharp.
                if (dataSet.highlighted) {
                    canvas.save();
                    fillPaint.setColor(
                            Color.argb(71, Color.red(dataSet.fillColor), Color.green(dataSet.fillColor),
                                    Color.blue(dataSet.fillColor)));
                    fillPaint.setMaskFilter(blurFilter);
                    drawPolygon(canvas, dataSet.percents, fillPaint);
                    fillPaint.setMaskFilter(null);
                    canvas.restore();
                }

                strokePaint.setStrokeWidth(dataSet.strokeWidth);
                strokePaint.setColor(dataSet.strokeColor);
                drawPolygon(canvas, dataSet.percents, strokePaint);

                // The icon is centred on this data set's point on the selected axis. The resource
                // must decode to a BitmapDrawable, or the cast throws.
                if (dataSet.iconRes != RadarDataSet.NO_ICON) {
                    Pair<Float, Float> vertex = vertices.get(selectedIndex);
                    float percent = dataSet.percents.get(selectedIndex);
                    Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(dataSet.iconRes)).getBitmap();
                    canvas.drawBitmap(bitmap,
                            vertex.first * percent - bitmap.getWidth() / 2f,
                            vertex.second * percent - bitmap.getHeight() / 2f,
                            bitmapPaint);
                }
            }
        }

        /**
         * Gives every axis the same percent, which yields a regular polygon at that fraction of
         * the radius.
         */
        public final void drawGrid(Canvas canvas, float percent, Paint paint) {
            scaledValues.clear();
            for (int i = 0; i < sideCount; i++) {
                scaledValues.add(percent);
            }
            drawPolygon(canvas, scaledValues, paint);
        }

        /**
         * Each vertex is scaled by its own percent. The list needs at least as many entries as
         * there are vertices.
         */
        public final void drawPolygon(Canvas canvas, List<Float> percentList, Paint paint) {
            Path path = new Path();
            path.moveTo(vertices.get(0).first * percentList.get(0), vertices.get(0).second * percentList.get(0));
            for (int j = 1; j < vertices.size(); j++) {
                path.lineTo(vertices.get(j).first * percentList.get(j), vertices.get(j).second * percentList.get(j));
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Always a 2*radius square. The parent's centring in onMeasure depends on this size.
            setMeasuredDimension(radius * 2, radius * 2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Measures the angle from the view centre. atan2 gives -180..180 degrees, with 0
            // pointing right.
            double degree = Math.toDegrees(Math.atan2(event.getY() - radius, event.getX() - radius));
            // Subtracting -90 rotates the angle so 0 points straight up like vertex 0, and +360
            // then % 360 brings it into 0..360.
            degree = (degree - -90 + 360) % 360;
            // Rounds to the nearest axis. Example: with 5 sides (72 degrees each), a touch at 350
            // degrees gives 4.86, which rounds to 5 and wraps to axis 0.
            int index = (int) Math.round(degree / (360f / sideCount));
            if (index == sideCount) {
                index = 0;
            }
            if (index != selectedIndex) {
                if (listener != null) {
                    listener.onSelect(selectedIndex, index);
                }
                selectedIndex = index;
                invalidate();
            }
            // Down, move and up events are all consumed, so dragging around the chart moves the
            // selection continuously.
            return true;
        }
    }

    /**
     * x and y are absolute child positions written in the parent's onMeasure and read in onLayout.
     * The corner offsets push diagonal labels away from their vertex and default to 0.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int x;
        public int y;
        public int cornerOffsetTopRight;
        public int cornerOffsetTopLeft;
        public int cornerOffsetBottomLeft;
        public int cornerOffsetBottomRight;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
