/*
 * Stand-in for CalendarView by huanghaibin-dev (com.haibin.calendarview), which no registry serves: the base of
 * the views that draw days. Its fields have the library's shrunk names: a is the delegate;
 * b, c, h, i, j, k and l the paints of this month's days, other months' days, the selection, the
 * scheme, scheme days' text, the selected day's text and today's text; p and q a cell's height
 * and width. A click selects the day under it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View implements View.OnClickListener {

    public CalendarViewDelegate a;
    public Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint k = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint l = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Height of a cell. */
    public int p;
    /** Width of a cell. */
    public int q;

    /** The days shown, row by row. */
    protected List<Calendar> items = new ArrayList<>();
    private float touchX;
    private float touchY;

    public BaseView(Context context) {
        super(context);
        p = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));
        setOnClickListener(this);
    }

    /** Takes the calendar's settings and paints. */
    public void setup(CalendarViewDelegate delegate) {
        a = delegate;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{b, c, j, k, l}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        b.setColor(delegate.curMonthTextColor);
        c.setColor(delegate.otherMonthTextColor);
        j.setColor(delegate.schemeTextColor);
        k.setColor(delegate.selectedTextColor);
        l.setColor(delegate.curDayTextColor);
        h.setStyle(Paint.Style.FILL);
        h.setColor(delegate.selectedThemeColor);
        i.setStyle(Paint.Style.FILL);
        i.setColor(delegate.schemeThemeColor);
    }

    public void setSelectedCalendar(Calendar calendar) {
        if (a != null) {
            a.selectedCalendar = calendar;
        }
        invalidate();
    }

    /** Whether the day is the selected one. */
    public boolean isSelected(Calendar calendar) {
        return a != null && calendar.equals(a.selectedCalendar);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** Selects the day under the last touch. */
    @Override
    public void onClick(View view) {
        if (a == null || q <= 0 || p <= 0) {
            return;
        }
        int column = (int) ((touchX - a.getCalendarPadding()) / q);
        int row = (int) (touchY / p);
        int index = row * 7 + column;
        if (column >= 0 && column < 7 && index >= 0 && index < items.size()) {
            setSelectedCalendar(items.get(index));
        }
    }
}
