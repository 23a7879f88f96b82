/*
 * A weekday header row that adds seven labels of equal weight, Monday first through Sunday, each
 * inflated from calendar_week_top_item.
 */
package com.vallenix.truman.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public class CalendarWeekView extends FbLinearLayout {
    public CalendarWeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CalendarWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarWeekView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context $context, LayoutInflater $inflater, AttributeSet $attrs) {

        String[] weeks = {"一",  "二",  "三", "四",  "五",
                "六",  "日"};
        // Every cell gets weight 1 with the same specs, so the seven split the layout's space
        // evenly. One params object is shared by all of them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        for (String week : weeks) {
            // Inflating with a null parent drops the item root's XML layout params, so the lp
            // above decides its size.
            ViewGroup group = (ViewGroup) $inflater.inflate(R.layout.calendar_week_top_item, null);
            TextView tv = (TextView) group.findViewById(R.id.calendar_week_top_item);
            tv.setText(week);
            addView(group, lp);
        }
    }
}
