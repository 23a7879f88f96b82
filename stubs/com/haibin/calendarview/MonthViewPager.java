/*
 * Stand-in for CalendarView by huanghaibin-dev (com.haibin.calendarview), which no registry serves: the pager of
 * months, one page per month of the range. Short names: w0 is the delegate, A0 the calendar
 * layout, and h0() makes the adapter, MonthViewPagerAdapter, which makes each page.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Constructor;

public class MonthViewPager extends ViewPager {

    public CalendarViewDelegate w0;
    public CalendarLayout A0;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the calendar's settings and shows the months of its range. */
    void setup(CalendarViewDelegate delegate) {
        w0 = delegate;
        setAdapter(h0());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (w0.monthChangeListener != null) {
                    int year = (w0.getMinYearMonth() + position - 1) / 12 + w0.getMinYear();
                    int month = (w0.getMinYearMonth() + position - 1) % 12 + 1;
                    w0.monthChangeListener.onMonthChange(year, month);
                }
            }
        });
    }

    /** Shows the months again, after the range changed. */
    void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Makes the pager's adapter. */
    public MonthViewPagerAdapter h0() {
        return new MonthViewPagerAdapter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The adapter: one month view per month of the range. */
    public class MonthViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return w0 == null ? 0 : w0.getMonthCount();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Makes the page of the month at position. */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int year = (w0.getMinYearMonth() + position - 1) / 12 + w0.getMinYear();
            int month = (w0.getMinYearMonth() + position - 1) % 12 + 1;
            BaseMonthView view;
            try {
                Constructor<?> constructor = w0.getMonthViewClass().getConstructor(Context.class);
                view = (BaseMonthView) constructor.newInstance(getContext());
            } catch (ReflectiveOperationException | ClassCastException e) {
                view = new DefaultMonthView(getContext());
            }
            view.w = MonthViewPager.this;
            view.n = A0;
            view.setup(w0);
            view.setTag(position);
            view.initMonthWithDate(year, month);
            view.setSelectedCalendar(w0.selectedCalendar);
            container.addView(view);
            return view;
        }
    }
}
