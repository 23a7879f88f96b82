/*
 * Stand-in for CalendarView by huanghaibin-dev (com.haibin.calendarview), which no registry serves: the base of
 * a month's view. Short names: w is its pager, n its calendar layout and z its row count.
 */
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {

    public MonthViewPager w;
    public CalendarLayout n;
    /** The number of rows. */
    public int z = 6;
    protected int year;
    protected int month;

    public BaseMonthView(Context context) {
        super(context);
    }

    /** Fills the view with the weeks of that month. */
    public void initMonthWithDate(int year, int month) {
        this.year = year;
        this.month = month;
        items.clear();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int leading = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        java.util.Calendar day = (java.util.Calendar) first.clone();
        day.add(java.util.Calendar.DAY_OF_MONTH, -leading);
        Calendar today = a == null ? null : a.getCurrentDay();
        for (int index = 0; index < z * 7; index++) {
            Calendar item = new Calendar();
            item.setYear(day.get(java.util.Calendar.YEAR));
            item.setMonth(day.get(java.util.Calendar.MONTH) + 1);
            item.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(item.getYear() == year && item.getMonth() == month);
            item.setPreMonth(item.getYear() * 12 + item.getMonth() < year * 12 + month);
            item.setCurrentDay(item.equals(today));
            items.add(item);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(p * z, MeasureSpec.EXACTLY));
    }
}
