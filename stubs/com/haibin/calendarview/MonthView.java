/*
 * Stand-in for CalendarView by huanghaibin-dev (com.haibin.calendarview), which no registry serves: a month's
 * view that draws each day through its hooks, named as the library's shrunk ones: p before
 * drawing (onPreviewHook), o at each cell (onLoopStart), u for the selected day (onDrawSelected),
 * t for a day with a scheme (onDrawScheme), v for the text (onDrawText), s for a whole cell.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty() || a == null) {
            return;
        }
        q = (getWidth() - 2 * a.f()) / 7;
        p();
        for (int row = 0; row < z; row++) {
            for (int column = 0; column < 7; column++) {
                int index = row * 7 + column;
                s(canvas, items.get(index), row, column, index);
            }
        }
    }

    /** Draws one cell. */
    public void s(Canvas canvas, Calendar calendar, int row, int column, int index) {
        int x = column * q + a.f();
        int y = row * p;
        o(x, y);
        boolean selected = e(calendar);
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            boolean drawScheme = !selected || u(canvas, calendar, x, y, true);
            if (drawScheme) {
                t(canvas, calendar, x, y);
            }
        } else if (selected) {
            u(canvas, calendar, x, y, false);
        }
        v(canvas, calendar, x, y, hasScheme, selected);
    }

    /** Called before the days are drawn. */
    public void p() {
    }

    /** Called at each cell before it is drawn. */
    public void o(int x, int y) {
    }

    /** Draws the selected day's background; answers whether the scheme is drawn too. */
    public abstract boolean u(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day with a scheme. */
    public abstract void t(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day's text. */
    public abstract void v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
