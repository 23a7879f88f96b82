/*
 * Stand-in for CalendarView by huanghaibin-dev (com.haibin.calendarview), which no registry serves: the month
 * view used when none is named: the day's number, a filled square when selected and a dot when
 * it has a scheme.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DefaultMonthView extends MonthView {

    public DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawRect(x, y, x + q, y + p, h);
        return true;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        i.setColor(calendar.getSchemeColor());
        canvas.drawCircle(x + q / 2f, y + p - p / 6f, p / 14f, i);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint;
        if (isSelected) {
            paint = k;
        } else if (calendar.isCurrentDay()) {
            paint = l;
        } else if (!calendar.isCurrentMonth()) {
            paint = c;
        } else {
            paint = hasScheme ? j : b;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = y + p / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), x + q / 2f, baseline, paint);
    }
}
