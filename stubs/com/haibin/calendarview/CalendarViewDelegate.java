/*
 * Stand-in for CalendarView by huanghaibin-dev (com.haibin.calendarview), which no registry serves: the
 * settings shared by a calendar view, its month pager and its month views: the range of months,
 * today, the selected day, the month view class and the colours. Short names are the library's
 * shrunk ones.
 */
package com.haibin.calendarview;

import android.graphics.Color;

public class CalendarViewDelegate {

    private int minYear = 1971;
    private int minYearMonth = 1;
    private int minYearDay = 1;
    private int maxYear = 2055;
    private int maxYearMonth = 12;
    private int maxYearDay = -1;
    private Class<?> monthViewClass = DefaultMonthView.class;
    private final Calendar currentDay = new Calendar();
    private int calendarPadding;

    /** The selected day. */
    public Calendar selectedCalendar;
    CalendarView.OnMonthChangeListener monthChangeListener;

    int curMonthTextColor = 0xFF333333;
    int otherMonthTextColor = 0xFFE1E1E1;
    int curDayTextColor = Color.RED;
    int selectedTextColor = Color.WHITE;
    int selectedThemeColor = 0x50CFCFCF;
    int schemeTextColor = 0xFF333333;
    int schemeThemeColor = 0xFF3CB371;
    int dayTextSize;

    CalendarViewDelegate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        currentDay.setYear(now.get(java.util.Calendar.YEAR));
        currentDay.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        currentDay.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        currentDay.setCurrentDay(true);
        currentDay.setCurrentMonth(true);
        selectedCalendar = currentDay;
    }

    public int getMinYear() {
        return minYear;
    }

    /** The first month of the range, 1 to 12. */
    public int getMinYearMonth() {
        return minYearMonth;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public int getMaxYearMonth() {
        return maxYearMonth;
    }

    public Class<?> getMonthViewClass() {
        return monthViewClass;
    }

    void setMonthViewClass(Class<?> monthViewClass) {
        this.monthViewClass = monthViewClass;
    }

    public Calendar getCurrentDay() {
        return currentDay;
    }

    /** The padding left and right of the month grid. */
    public int getCalendarPadding() {
        return calendarPadding;
    }

    void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minYearMonth = minYearMonth;
        this.minYearDay = minYearDay;
        this.maxYear = maxYear;
        this.maxYearMonth = maxYearMonth;
        this.maxYearDay = maxYearDay;
    }

    /** How many months the range holds. */
    int getMonthCount() {
        return Math.max(1, (maxYear - minYear) * 12 - minYearMonth + 1 + maxYearMonth);
    }

    /** The pager position of a month of the range, clamped to the range. */
    int positionOf(int year, int month) {
        int position = (year - minYear) * 12 + month - minYearMonth;
        return Math.max(0, Math.min(position, getMonthCount() - 1));
    }
}
