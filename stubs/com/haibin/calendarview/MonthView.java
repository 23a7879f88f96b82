/*
 * Stand-in for CalendarView by huanghaibin-dev (com.haibin.calendarview), which no registry serves: a month's
 * view that draws each day through its hooks: onPreviewHook before drawing, onLoopStart at each
 * cell, onDrawSelected for the selected day, onDrawScheme for a day with a scheme, onDrawText for
 * the text, and draw for a whole cell.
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
        q = (getWidth() - 2 * a.getCalendarPadding()) / 7;
        onPreviewHook();
        for (int row = 0; row < z; row++) {
            for (int column = 0; column < 7; column++) {
                int index = row * 7 + column;
                draw(canvas, items.get(index), row, column, index);
            }
        }
    }

    /** Draws one cell. */
    public void draw(Canvas canvas, Calendar calendar, int row, int column, int index) {
        int x = column * q + a.getCalendarPadding();
        int y = row * p;
        onLoopStart(x, y);
        boolean selected = isSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        if (hasScheme) {
            boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, y, true);
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (selected) {
            onDrawSelected(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }

    /** Called before the days are drawn. */
    public void onPreviewHook() {
    }

    /** Called at each cell before it is drawn. */
    public void onLoopStart(int x, int y) {
    }

    /** Draws the selected day's background; answers whether the scheme is drawn too. */
    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day with a scheme. */
    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day's text. */
    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
