package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Resolves every day and year draw style plus the range fill paint from the theme's
 * materialCalendarStyle in a single attribute read.
 */
public final class CalendarStyles {
    /**
     * Draw style used to draw a single day.
     */
    @NonNull
    public final DayStyle dayStyle;

    /**
     * Draw style used to draw an invalid day.
     */
    @NonNull
    public final DayStyle dayInvalidStyle;

    /**
     * Draw style used to draw a selected single day.
     */
    @NonNull
    public final DayStyle daySelectedStyle;

    /**
     * Draw style used to draw today's date.
     */
    @NonNull
    public final DayStyle dayTodayStyle;

    /**
     * Draw paint used to fill a selected range.
     */
    @NonNull
    public final Paint fillPaint;

    /**
     * Draw style used to draw a year in the year list.
     */
    @NonNull
    public final DayStyle yearStyle;

    /**
     * Draw style used to draw the selected year in the year list.
     */
    @NonNull
    public final DayStyle yearSelectedStyle;

    /**
     * Draw style used to draw the current year in the year list.
     */
    @NonNull
    public final DayStyle yearTodayStyle;

    public CalendarStyles(@NonNull Context context) {
        // An attribute missing from the style gives resource id 0, which is passed on to
        // DayStyle.create.
        TypedArray typedArray = context.obtainStyledAttributes(
                MaterialThemeUtils.getRequiredThemeValue(
                        context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()),
                R.styleable.MaterialCalendar);
        dayStyle =
                DayStyle.create(
                        context, typedArray.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));


        dayInvalidStyle =
                DayStyle.create(context,
                        typedArray.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));


        daySelectedStyle =
                DayStyle.create(
                        context,
                        typedArray.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));

        dayTodayStyle =
                DayStyle.create(context, typedArray.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

        // Read before recycle. It must resolve to a non-null list because fillPaint reads its
        // default color.
        ColorStateList rangeFillColorList =
                StyleableAttrUtils.getColorStateList(
                        context, typedArray, R.styleable.MaterialCalendar_rangeFillColor);

        yearStyle =
                DayStyle.create(
                        context, typedArray.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));

        yearSelectedStyle =
                DayStyle.create(
                        context, typedArray.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));

        yearTodayStyle =
                DayStyle.create(
                        context, typedArray.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));


        // Only the default color of the state list is used. Per-state colors have no effect on the
        // fill.
        fillPaint = new Paint();
        fillPaint.setColor(rangeFillColorList.getDefaultColor());
        // A recycled TypedArray must not be read again, so any new attribute lookup has to go
        // above this line.
        typedArray.recycle();
    }
}
