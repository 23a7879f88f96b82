/*
 * Lays out one month as a grid of day cells, with blank leading cells for the days between the
 * start of the week and the first of the month. Positions map to days through that leading offset.
 * Each cell is styled as invalid, selected, today or plain from the date validator and the
 * selector's current days. Styles are loaded lazily from the first view's context.
 * refreshSelection restyles the days selected before and the days selected now, then keeps the new
 * selection for the next call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.google.android.material.datepicker.Month;

import java.util.Calendar;
import java.util.Collection;

public class CalendarGridAdapter extends BaseAdapter {
    /**
     * Largest week-of-month value the calendar can report, which is the most grid rows a month can
     * need.
     */
    public static final int MAXIMUM_WEEKS = CalendarUtils.getCalendar().getMaximum(Calendar.WEEK_OF_MONTH);
    public final Month month;
    public final DateSelector<?> dateSelector;
    public final CalendarConstraints constraints;
    public CalendarStyles styles;
    /**
     * Snapshot of the selection at the last refresh, used to restyle days that have since been
     * deselected.
     */
    public Collection<Long> selectedDays;

    public CalendarGridAdapter(Month month, DateSelector<?> dateSelector, CalendarConstraints constraints) {
        this.month = month;
        this.dateSelector = dateSelector;
        this.constraints = constraints;
        selectedDays = dateSelector.getSelectedDays();
    }

    /**
     * Example: with 3 leading days, day 1 sits at position 3 and day 10 at position 12.
     */
    public int getPositionForDay(int dayOfMonth) {
        return getDaysBeforeMonth() + (dayOfMonth - 1);
    }

    public int getDaysBeforeMonth() {
        return month.daysFromStartOfWeekToFirstOfMonth();
    }

    @Nullable
    @Override
    public Long getItem(int position) {
        // Leading blank cells and anything after the last day have no date and return null.
        if (position < month.daysFromStartOfWeekToFirstOfMonth() || position > getLastDayPosition()) {
            return null;
        }
        return month.getDay(getDayOfMonthForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so all cells in one week share it; with 7 days per week,
        // position 12 gives id 1.
        return position / month.daysInWeek;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @NonNull
    @Override
    public TextView getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Styles must exist before applyDayStyle runs below, so they are created here on first
        // use.
        initStyles(parent.getContext());
        TextView dayTextView = (TextView) convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            dayTextView = (TextView) inflater.inflate(R.layout.mtrl_calendar_day, parent, false);
        }

        // Cells outside the month are hidden and disabled; the other branch resets a reused view
        // to visible and enabled.
        int offsetPosition = position - getDaysBeforeMonth();
        if (offsetPosition < 0 || offsetPosition >= month.daysInMonth) {
            dayTextView.setVisibility(View.GONE);
            dayTextView.setEnabled(false);
        } else {
            int day = offsetPosition + 1;
            //noinspection ConstantConditions
            dayTextView.setTag(month);
            final Configuration configuration = dayTextView.getResources().getConfiguration();
            // The day number is formatted with the view's locale, so the digits follow the device
            // configuration.
            final String format = String.format(configuration.locale, "%d", day);
            dayTextView.setText(format);
            //noinspection ConstantConditions
            long date = month.getDay(day);
            // The spoken description leaves out the year only for months in the current year.
            if (month.year == Month.current().year) {
                String monthDayString = DateDescriptions.getMonthDayDescription(date);
                dayTextView.setContentDescription(monthDayString);
            } else {
                dayTextView.setContentDescription(DateDescriptions.getYearMonthDayDescription(date));
            }
            dayTextView.setVisibility(View.VISIBLE);
            dayTextView.setEnabled(true);
        }

        // Only in-month cells have a date, so blank cells return here without day styling.
        Long date = getItem(position);
        if (date == null) {
            return dayTextView;
        }

        applyDayStyle(dayTextView, date);
        return dayTextView;
    }

    public final void initStyles(Context context) {
        if (styles == null) {
            styles = new CalendarStyles(context);
        }
    }

    public boolean isFirstColumn(int position) {
        return position % month.daysInWeek == 0;
    }

    @Override
    public int getCount() {
        return month.daysInMonth + getDaysBeforeMonth();
    }

    public boolean isLastColumn(int position) {
        return (position + 1) % month.daysInWeek == 0;
    }

    /**
     * Compares canonical days, so selected values with a different time of day still match; it
     * re-reads the selector on every call.
     */
    public final boolean isSelected(long date) {
        for (long selected : dateSelector.getSelectedDays()) {
            if (CalendarUtils.canonicalDay(date) == CalendarUtils.canonicalDay(selected)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For 3 leading days and 30 days in the month this is 32, one less than getCount.
     */
    public int getLastDayPosition() {
        return month.daysFromStartOfWeekToFirstOfMonth() + month.daysInMonth - 1;
    }

    public int getDayOfMonthForPosition(int position) {
        return position - month.daysFromStartOfWeekToFirstOfMonth() + 1;
    }

    public final void applyDayStyle(@Nullable TextView dayTextView, long date) {
        if (dayTextView == null) {
            return;
        }
        DayStyle dayStyle;
        // Invalid dates take the invalid style. Among valid dates, selection wins over today, and
        // today matches only when the date equals today's calendar time in milliseconds exactly.
        final boolean valid = constraints.getDateValidator().isValid(date);
        if (valid) {
            dayTextView.setEnabled(true);
            dayStyle = isSelected(date) ? styles.daySelectedStyle :
                    CalendarUtils.getTodayCalendar().getTimeInMillis() == date ? styles.dayTodayStyle :
                            styles.dayStyle;
        } else {
            dayTextView.setEnabled(false);
            dayStyle = styles.dayInvalidStyle;
        }
        dayStyle.applyTo(dayTextView);
    }

    public final void updateDayInGrid(MaterialCalendarGridView groupView, long date) {
        final Month month = Month.create(date);
        // Only days in this adapter's month have a cell in this grid.
        if (month.equals(this.month)) {
            final int dayOfMonth = this.month.getDayOfMonth(date);
            final int position = groupView.getAdapter().getPositionForDay(dayOfMonth);
            // The child index is relative to the first visible cell; an off-screen day yields
            // null, which applyDayStyle ignores.
            final TextView child = (TextView) groupView.getChildAt
                    (position - groupView.getFirstVisiblePosition());
            applyDayStyle(child, date);
        }
    }

    /**
     * Restyling the old selection first clears the selected look from days that were dropped; the
     * current days are styled after that.
     */
    public void refreshSelection(MaterialCalendarGridView groupView) {
        for (Long date : selectedDays) {
            updateDayInGrid(groupView, date);
        }

        if (dateSelector == null) {
            return;
        }
        for (Long date : dateSelector.getSelectedDays()) {
            updateDayInGrid(groupView, date);
        }

        selectedDays = dateSelector.getSelectedDays();
    }

    public boolean isInMonthPosition(int position) {
        return position >= getDaysBeforeMonth() && position <= getLastDayPosition();
    }
}
