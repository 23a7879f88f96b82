/*
 * Stand-in for CalendarView by huanghaibin-dev (com.haibin.calendarview), which no registry serves: a month
 * calendar, paged month by month within a range. Its month view class may be named by the
 * layout attribute app:month_view (a class name). Subclasses may override init to inflate their
 * own layout holding a MonthViewPager.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends FrameLayout {

    /** Told when another month is shown. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final CalendarViewDelegate delegate = new CalendarViewDelegate();
    private MonthViewPager monthViewPager;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthView = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "month_view");
        if (monthView != null && !monthView.isEmpty()) {
            try {
                delegate.setMonthViewClass(Class.forName(monthView));
            } catch (ClassNotFoundException e) {
                delegate.setMonthViewClass(DefaultMonthView.class);
            }
        }
        init(context);
        monthViewPager = findPager(this);
        if (monthViewPager == null) {
            throw new IllegalStateException("the calendar's layout holds no MonthViewPager");
        }
        monthViewPager.setup(delegate);
        scrollToCurrent();
    }

    /** Builds the view: a row of week days above the month pager. */
    public void init(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setText(day);
            text.setGravity(Gravity.CENTER);
            weekBar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        column.addView(weekBar);
        column.addView(new MonthViewPager(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column);
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    /** Today's year. */
    public int getCurYear() {
        return delegate.getCurrentDay().getYear();
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return delegate.getCurrentDay().getMonth();
    }

    /** Limits the calendar to these months; a day of -1 means the month's last day. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        delegate.setRange(minYear, minYearMonth, minYearDay, maxYear, maxYearMonth, maxYearDay);
        monthViewPager.refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        delegate.monthChangeListener = listener;
    }

    /** Shows the current month. */
    public void scrollToCurrent() {
        Calendar today = delegate.getCurrentDay();
        monthViewPager.setCurrentItem(delegate.positionOf(today.getYear(), today.getMonth()), false);
    }

    /** Shows the next month. */
    public void scrollToNext() {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() + 1, true);
    }

    /** Shows the previous month. */
    public void scrollToPre() {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() - 1, true);
    }

    private static MonthViewPager findPager(View view) {
        if (view instanceof MonthViewPager) {
            return (MonthViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                MonthViewPager pager = findPager(group.getChildAt(index));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
