package com.vallenix.android.gwy.question.exercise.report;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.question.data.report.ExerciseReport;

import java.util.Locale;

/**
 * The summary card of a report: a row of items, each a value with its unit over a label (such as
 * "满分 100分", "用时 3分"). Pages supply the items through a {@link SummaryViewBuilder}.
 */
public final class ExerciseSummaryRender {

    private ExerciseSummaryRender() {
    }

    /** One item of the row: its label, value, unit and the colour of the value. */
    public static class Item {
        public final String label;
        public final String value;
        public final String unit;
        public final int color;

        public Item(String label, String value, String unit, int color) {
            this.label = label;
            this.value = value;
            this.unit = unit;
            this.color = color;
        }
    }

    /** Builds the card: a horizontal row into which addItems puts the report's items. */
    public abstract static class SummaryViewBuilder {

        public abstract void addItems(ExerciseReport report, LinearLayout container);

        public View build(Context context, ExerciseReport report) {
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            int padding = dp(context, 15);
            container.setPadding(padding, padding, padding, padding);
            container.setBackgroundColor(Color.WHITE);
            addItems(report, container);
            return container;
        }
    }

    public static Item createItem(String label, String value, String unit, int color) {
        return new Item(label, value, unit, color);
    }

    /** The view of one item, an equal share of the row's width. */
    public static View createItemView(Context context, Item item) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView valueView = new TextView(context);
        valueView.setText(item.value + item.unit);
        valueView.setTextColor(item.color);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.addView(valueView);

        TextView labelView = new TextView(context);
        labelView.setText(item.label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.addView(labelView);
        return view;
    }

    /** The elapsed time in the unit {@link #formatElapsedTimeUnit} names: seconds, minutes or hours (one decimal). */
    public static String formatElapsedTimeValue(int seconds) {
        if (seconds < 60) {
            return String.valueOf(seconds);
        } else if (seconds < 3600) {
            return String.valueOf(seconds / 60);
        }
        return String.format(Locale.getDefault(), "%.1f", seconds / 3600f);
    }

    public static String formatElapsedTimeUnit(int seconds) {
        if (seconds < 60) {
            return "秒";
        } else if (seconds < 3600) {
            return "分";
        }
        return "小时";
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
