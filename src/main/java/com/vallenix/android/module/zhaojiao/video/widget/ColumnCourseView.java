package com.vallenix.android.module.zhaojiao.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.module.zhaojiao.video.R;

/**
 * A lesson row under a column on the zj video home: its time line, its order and its title, with
 * a separator line under it that the column shows only when another row follows.
 */
public class ColumnCourseView extends LinearLayout {

    public ColumnCourseView(Context context) {
        this(context, null);
    }

    public ColumnCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.zjvideo_column_course_view, this, true);
    }

    public void setIsLineVisible(boolean visible) {
        findViewById(R.id.viewHorizonLine).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
