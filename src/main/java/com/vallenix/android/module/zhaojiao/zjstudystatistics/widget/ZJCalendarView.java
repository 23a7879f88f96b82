/*
 * Thin subclass of the library CalendarView. Both constructors pass straight to the superclass,
 * and the only behaviour it changes is the init hook, whose inflate call adds the layout's views
 * as children of this view because attachToRoot is true.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.haibin.calendarview.CalendarView;

/**
 * Overrides init(Context) to inflate zjsty_cv_calendar_view into this view, so the calendar uses this
 * module's layout.
 */
public class ZJCalendarView extends CalendarView {
    public ZJCalendarView(@NonNull Context context) {
        super(context);
    }

    public ZJCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.zjsty_cv_calendar_view, this, true);
    }
}
