package com.vallenix.android.gwy.mkds.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The mock exams' history chart under the name the zj report uses: the user's scores and the
 * average by period. It hands on to the uni chart ({@link
 * com.vallenix.android.uni.ui.chart.SeriesLinearView}), which it holds as its only child.
 */
public class SeriesLinearView extends FrameLayout {

    private final com.vallenix.android.uni.ui.chart.SeriesLinearView chart;

    public SeriesLinearView(Context context) {
        this(context, null);
    }

    public SeriesLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chart = new com.vallenix.android.uni.ui.chart.SeriesLinearView(context);
        addView(chart, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Told when a point is chosen, when a touch starts or ends, and after each drawing. */
    public interface SelectListener {
        void onSelected(int position);

        void onStateChanged(boolean state);

        void onReady();
    }

    /** One point: its value (EMPTY_VALUE for none yet), its label on the x axis and its tag. */
    public static class Point {
        public static final float EMPTY_VALUE = -1;
        public final float value;
        public final String label;
        public final String tag;

        public Point(float value, String label, String tag) {
            this.value = value;
            this.label = label;
            this.tag = tag;
        }

        com.vallenix.android.uni.ui.chart.SeriesLinearView.DataPoint toDataPoint() {
            return new com.vallenix.android.uni.ui.chart.SeriesLinearView.DataPoint(value, label, tag);
        }
    }

    public void setSelectListener(final SelectListener listener) {
        chart.setSelectListener(new com.vallenix.android.uni.ui.chart.SeriesLinearView.SelectListener() {
            @Override
            public void onDrawn() {
                listener.onReady();
            }

            @Override
            public void onTouchStateChanged(boolean touching) {
                listener.onStateChanged(touching);
            }

            @Override
            public void onIndexSelected(int selectIndex) {
                listener.onSelected(selectIndex);
            }
        });
    }

    /** The y axis steps, the user's points and the average's; the last point takes the focus. */
    public void setData(int[] values, List<Point> mine, List<Point> avg) {
        chart.setData(values, toDataPoints(mine), toDataPoints(avg));
    }

    private static List<com.vallenix.android.uni.ui.chart.SeriesLinearView.DataPoint> toDataPoints(List<Point> points) {
        List<com.vallenix.android.uni.ui.chart.SeriesLinearView.DataPoint> dataPoints = new ArrayList<>();
        for (Point point : points) {
            dataPoints.add(point.toDataPoint());
        }
        return dataPoints;
    }

    public int getFocusIndex() {
        return chart.getFocusIndex();
    }

    public void scrollToFocus() {
        chart.scrollToFocus();
    }
}
