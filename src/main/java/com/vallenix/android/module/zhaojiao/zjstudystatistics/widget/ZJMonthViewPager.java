/*
 * Extends the calendar library's month pager so its pages can show sign-in marks: a deadline, a
 * list of signed days and a signed-today flag. Each setter stores its value in a field, then
 * pushes it to the month views already attached and redraws them. The adapter returned by h0
 * builds pages by reflection and copies the same fields into each new SignMonthView, so the
 * setters work whether they are called before or after a page exists.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.DefaultMonthView;
import com.haibin.calendarview.MonthViewPager;

import java.lang.reflect.Constructor;
import java.util.List;

public class ZJMonthViewPager extends MonthViewPager {
    public ZJMonthViewPager(Context context) {
        super(context);
    }

    public ZJMonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean signedToday;

    /**
     * Null until setCalendarDeadLine2 runs; new pages skip a null deadline.
     */
    public Calendar calendarDeadLine;

    /**
     * Holds only a non-empty list, because setSignDays2 returns early otherwise.
     */
    public List<Calendar> signDays;

    /**
     * Stores the deadline, even null, then updates and redraws each current child. Every child is
     * cast to BaseMonthView, so all the pager's children must be month views.
     */
    public void setCalendarDeadLine2(Calendar calendarDeadLine) {
        this.calendarDeadLine = calendarDeadLine;
        for (int i = 0; i < this.getChildCount(); i++) {
            BaseMonthView monthView = (BaseMonthView) this.getChildAt(i);
            if (monthView instanceof SignMonthView) {
                ((SignMonthView) monthView).setCalendarDeadLine(calendarDeadLine);
            }
            monthView.invalidate();
        }
    }

    /**
     * A null or empty list changes neither the stored days nor the pages, so earlier marks stay on
     * screen.
     */
    public void setSignDays2(List<Calendar> signDays) {
        if (signDays == null || signDays.size() == 0){
            return;
        }
        this.signDays = signDays;
        for (int i = 0; i < this.getChildCount(); i++) {
            BaseMonthView monthView = (BaseMonthView) this.getChildAt(i);
            if (monthView instanceof SignMonthView) {
                ((SignMonthView) monthView).setSignDays(signDays);
            }
            monthView.invalidate();
        }
    }

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    public void setSignedToday2() {
        signedToday = true;
        for (int i = 0; i < this.getChildCount(); i++) {
            BaseMonthView monthView = (BaseMonthView) this.getChildAt(i);
            if (monthView instanceof SignMonthView) {
                ((SignMonthView) monthView).setSignedToday();
            }
            monthView.invalidate();
        }
    }

    /**
     * Overrides the library hook so the pager uses the adapter below.
     */
    @Override
    public MonthViewPager.MonthViewPagerAdapter h0() {
        return new MonthPagerAdapter();
    }

    public class MonthPagerAdapter extends MonthViewPager.MonthViewPagerAdapter {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the page position to a year and month, counting from the delegate's starting month.
            int year = (w0.getMinYearMonth() + position - 1) / 12 + w0.getMinYear();
            // Example: with getMinYearMonth() at 3 and getMinYear() at 2020, position 0 gives 2020
            // and month 3, and position 10 gives (3+10-1)/12+2020 = 2021 and 12%12+1 = 1.
            int month = (w0.getMinYearMonth() + position - 1) % 12 + 1;
            BaseMonthView baseMonthView;
            try {
                // The configured view class needs a public constructor that takes only a Context.
                Constructor constructor =
                        w0.getMonthViewClass().getConstructor(Context.class);
                baseMonthView = (BaseMonthView) constructor.newInstance(ZJMonthViewPager.this.getContext());
            } catch (Exception e) {
                e.printStackTrace();
                // On failure a DefaultMonthView is returned with no setup and no date, and it is
                // not added to the container.
                return new DefaultMonthView(ZJMonthViewPager.this.getContext());
            }
            baseMonthView.w = ZJMonthViewPager.this;
            baseMonthView.n = A0;
            baseMonthView.setup(w0);
            baseMonthView.setTag(position);
            baseMonthView.initMonthWithDate(year, month);
            baseMonthView.setSelectedCalendar(w0.selectedCalendar);
            // Copies the pager's current sign-in state so that a page built after a setter call
            // matches the pages already showing.
            if (baseMonthView instanceof SignMonthView) {
                if (ZJMonthViewPager.this.signDays != null) {
                    ((SignMonthView) baseMonthView).setSignDays(ZJMonthViewPager.this.signDays);
                }
                if (ZJMonthViewPager.this.signedToday) {
                    ((SignMonthView) baseMonthView).setSignedToday();
                }
                if (ZJMonthViewPager.this.calendarDeadLine != null){
                    ((SignMonthView) baseMonthView).setCalendarDeadLine(ZJMonthViewPager.this.calendarDeadLine);
                }
            }
            // A PagerAdapter's instantiateItem must add its own view to the container.
            container.addView(baseMonthView);
            return baseMonthView;
        }
    }
}
