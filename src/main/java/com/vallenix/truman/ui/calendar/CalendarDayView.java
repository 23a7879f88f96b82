/*
 * A seven-column grid of consecutive days from startTime toward endTime, with one cell per whole
 * day. The adapter derives each cell's date from its position and labels it with the day of month,
 * or with the month on the 1st. It colors today differently and shows an indicator when the day
 * appears in days. It also highlights the cell on the same day as selectedTime. A click moves the
 * selection, deselects the previously tracked view and reports the new time to
 * OnDateSelectListener. Callers set startTime, endTime and days, and the adapter reads them on
 * every bind.
 */
package com.vallenix.truman.ui.calendar;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;

import java.util.Calendar;
import java.util.List;

import unnamed.Logger;
import unnamed.TimeUtils;

public class CalendarDayView extends RecyclerView
{
    /**
     * Days that get the indicator. This must be non-null whenever cells are bound, since
     * containsDay iterates it.
     */
    public List<Day> days;
    public DayAdapter adapter;
    /**
     * Range bounds in milliseconds. The cell count is their difference in whole days.
     */
    public long    startTime;
    public long    endTime;

    /** Selected time in milliseconds.  */
    long selectedTime;
    /**
     * Container of the selected cell, set during bind or click so the next click can deselect it.
     */
    View selectedView;
    OnDateSelectListener listener;

    public CalendarDayView(Context context) {
        super(context);
        initView();
    }

    public CalendarDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CalendarDayView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Defaults the selection to the current moment, so today's cell is highlighted if it lies
        // in the range.
        selectedTime = System.currentTimeMillis();

        setLayoutManager(new GridLayoutManager(getContext(), 7));
        DividerDecoration decoration = new DividerDecoration(LinearLayout.VERTICAL);
        // Registers the divider decoration with the list.
        addItemDecoration(decoration);
        requestLayout();

        adapter = new DayAdapter();
        this.setAdapter(adapter);
    }

    public void setListener(OnDateSelectListener listener)
    {
        this.listener = listener;
    }

    private boolean containsDay(long time)
    {
        for (Day day : days)
        {
            // Matches by calendar day, not by exact millisecond, so any time within a day listed
            // in days marks that cell.
            if (TimeUtils.isSameDay(time, day.time))
                return true;
        }
        return false;
    }

    public interface OnDateSelectListener
    {
        void onDateSelected(long date);
    }

    public final class DividerDecoration extends RecyclerView.ItemDecoration
    {
        /**
         * VERTICAL adds the divider below each cell; HORIZONTAL adds it to the right.
         */
        private int orientation = LinearLayout.VERTICAL;
        private int dividerSize;

        public DividerDecoration(int orientation) {
            super();
            this.orientation = orientation;
            dividerSize = Logger.getDimensionPixelSize(getContext(), R.dimen.calendar_day_line_divider);
        }

        @Override
        public final void getItemOffsets(Rect $outRect, View $view, RecyclerView $parent, RecyclerView.State $state) {
            if (orientation == LinearLayout.HORIZONTAL) {
                $outRect.set(0, 0, dividerSize, 0);
            } else {
                $outRect.set(0, 0, 0, dividerSize);
            }
        }
    }

    public static final class Day
    {
        public long time;
        
        public Day(long time, boolean hasEpisode)
        {
            this.time = time;
        }
    }

    final class DayItem
    {
        public long    time;
        public String  label;
        public boolean marked;

        public DayItem(long time, String label, boolean marked)
        {
            super();
            this.time = time;
            this.label = label;
            this.marked = marked;
        }
    }

    final class DayViewHolder extends RecyclerView.ViewHolder
    {
        ViewGroup container;
        TextView  textView;
        View      indicator;

        public DayViewHolder(View $itemView)
        {
            super($itemView);
            this.container = (ViewGroup) $itemView.findViewById(R.id.calendar_day_item_container);
            this.textView = (TextView) $itemView.findViewById(R.id.calendar_day_item_text);
            this.indicator = $itemView.findViewById(R.id.calendar_day_item_indicator);
        }
    }

    public final class DayAdapter extends RecyclerView.Adapter
    {
        private CalendarDayView owner;

        private DayAdapter()
        {
            super();
            this.owner = CalendarDayView.this;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup $parent, int $viewType)
        {
            final View $v = LayoutInflater.from(owner.getContext()).inflate(R.layout.calendar_day_item, null);
            return new DayViewHolder($v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            DayViewHolder h = (DayViewHolder) holder;
            // 1L forces long arithmetic. In int, position 25 gives 25 × 86,400,000 =
            // 2,160,000,000, past the int maximum of 2,147,483,647. Position 2 yields startTime
            // plus 172,800,000 ms, two days later.
            long time = owner.startTime + 1L * position * 24 * 3600 * 1000;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            String day = "" + c.get(Calendar.DAY_OF_MONTH);
            // On the 1st the label shows the month instead. Calendar.MONTH is 0-based, so March
            // (2) shows 3月.
            if (c.get(Calendar.DAY_OF_MONTH) == 1)
            {
                day = String.format("%d月", 1 + c.get(Calendar.MONTH));
            }

            DayItem item = new DayItem(time, day, containsDay(time));
            
            if (TimeUtils.isSameDay(System.currentTimeMillis(), item.time))
            {
                h.textView.setTextColor(owner.getResources().getColorStateList(R.color.calendar_today_text));
            }
            else
            {
                h.textView.setTextColor(owner.getResources().getColorStateList(R.color.calendar_text));
            }
            
            h.textView.setText(item.label);
            h.indicator.setVisibility(item.marked ? View.VISIBLE : View.GONE);
            // Bind compares by day, while the click handler compares exact milliseconds against
            // selectedTime.
            if (TimeUtils.isSameDay(selectedTime, item.time))
            {
                h.container.setSelected(true);
                selectedView = h.container;
            }
            else
            {
                h.container.setSelected(false);
            }
            h.container.setTag(item);
            h.container.setOnClickListener(
                    new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The clicked cell is selected before the check, so it stays
                            // highlighted even when the time is unchanged.
                            v.setSelected(true);
                            DayItem dayItem = (DayItem) v.getTag();
                            // A click on the cell whose time already equals selectedTime changes
                            // nothing and notifies no one.
                            if (dayItem.time != selectedTime)
                            {
                                if (selectedView != null)
                                {
                                    selectedView.setSelected(false);
                                }

                                selectedTime = dayItem.time;
                                selectedView = v;
                                if (listener != null)
                                {
                                    listener.onDateSelected(dayItem.time);
                                }
                            }
                        }
                    });

        }

        @Override
        public final int getItemCount()
        {
            // Integer division drops a partial day: a span of 7 days and 5 hours gives 7 cells.
            return (int) ((owner.endTime - owner.startTime) / (24 * 3600 * 1000));
        }
    }
}
