/*
 * Shows one day's time intervals as selectable rows, within per-interval and per-day limits. The
 * adapter holds the current day, the set of selected interval ids and the click listener. Holders
 * keep selectedIds and each interval's select flag in step through setSelectedState. A click on a
 * full interval, or one that would exceed the day's maximum, shows a toast. Otherwise the click
 * goes to the listener, which must call setSelectedState itself to toggle the row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.module.jingpinban.R;
import com.vallenix.android.module.jingpinban.reservation.data.DayInterval;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashSet;
import java.util.Set;

public class TimeIntervalAdapter extends RecyclerView.Adapter<TimeIntervalAdapter.IntervalViewHolder> {
    public DayInterval dayInterval;
    public OnIntervalClickListener listener;
    /**
     * Holds the ids of intervals that are marked selected and have been bound or toggled since the
     * last setDayInterval. Intervals that were never bound are not counted.
     */
    public Set<Long> selectedIds = new HashSet();

    public interface OnIntervalClickListener {
        void onIntervalClick(DayInterval.Interval interval, IntervalViewHolder intervalViewHolder);
    }

    @Override
    public int getItemCount() {
        DayInterval dayInterval = this.dayInterval;
        // Either a null day or a null interval array gives zero rows, so onBindViewHolder is not
        // reached in those cases.
        return (dayInterval == null || dayInterval.getIntervals() == null) ? 0 : this.dayInterval.getIntervals().length;
    }

    @Override
    public void onBindViewHolder(@NonNull IntervalViewHolder holder, int position) {
        // The holder receives the listener when it is created, not when it is bound.
        holder.bind(this.dayInterval.getIntervals()[position]);
    }

    @Override
    @NonNull
    public IntervalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder stores the listener it is given here, so a later setListener call does not
        // reach holders that already exist.
        return new IntervalViewHolder(parent, this.listener);
    }

    /**
     * Replaces the day and redraws all rows. selectedIds is cleared here.
     */
    public void setDayInterval(DayInterval dayInterval) {
        this.dayInterval = dayInterval;
        this.selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns this so that a call can be chained right after construction.
     */
    public TimeIntervalAdapter setListener(OnIntervalClickListener listener) {
        this.listener = listener;
        return this;
    }

    public class IntervalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public DayInterval.Interval interval;
        public OnIntervalClickListener listener;
        public TextView textView;

        public IntervalViewHolder(@NonNull ViewGroup parent, OnIntervalClickListener clickListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.jpb_reservation_lesson_time_item, parent, false));
            this.textView = (TextView) this.itemView;
            this.listener = clickListener;
            this.itemView.setOnClickListener(this);
        }

        public void bind(DayInterval.Interval interval) {
            this.interval = interval;
            // A null interval is still stored, but the row's text and style are left as they were.
            if (interval == null) {
                return;
            }
            // The text is the formatted start and end joined by "-", with " (剩N)" appended when
            // the interval has a limit.
            String showText = TimeFormatter.formatTime(interval.getStartTime()) + "-" + TimeFormatter.formatTime(interval.getEndTime());
            if (interval.isHasLimit()) {
                showText = showText + " (剩" + interval.getRestCount() + ")";
            }
            this.textView.setText(showText);
            setSelectedState(interval.isSelect());
        }

        /**
         * Updates the shared id set before the interval's flag, so both always agree after this
         * call.
         */
        public void setSelectedState(boolean selected) {
            if (selected) {
                TimeIntervalAdapter.this.selectedIds.add(this.interval.getId());
            } else {
                TimeIntervalAdapter.this.selectedIds.remove(this.interval.getId());
            }
            this.interval.setSelect(selected);
            updateStyle(selected);
        }

        public void updateStyle(boolean isSelected) {
            this.textView.getPaint().setFakeBoldText(false);
            // A limited interval with no places left always gets the gray style, even when it is
            // marked selected.
            if (this.interval.isHasLimit() && this.interval.getRestCount() <= 0) {
                this.textView.setBackgroundResource(R.drawable.jpb_circle_gray_bg);
                this.textView.setTextColor(809256527);
            } else if (isSelected) {
                this.textView.getPaint().setFakeBoldText(true);
                this.textView.setBackgroundResource(R.drawable.jpb_circle_blue_border_bg);
                this.textView.setTextColor(-12747265);
            } else {
                this.textView.setBackgroundResource(R.drawable.jpb_circle_gray_border_bg);
                this.textView.setTextColor(-12827057);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Checks run in order. A full interval is refused first. Then a new selection is
            // refused once the day's limit is reached. For example, with a maximum of 2 and two
            // selected, clicking a third row shows a toast, while clicking a row that is already
            // selected passes through to the listener.
            if (this.interval.isHasLimit() && this.interval.getRestCount() <= 0) {
                ToastUtils.showLong("没有剩余名额");
            } else if (!this.interval.isSelect() && TimeIntervalAdapter.this.dayInterval.isHasIntervalCountLimit() && TimeIntervalAdapter.this.selectedIds.size() >= TimeIntervalAdapter.this.dayInterval.getMostIntervalCount()) {
                ToastUtils.showLong("超出当天最大选课数量");
            } else {
                OnIntervalClickListener onIntervalClickListener = this.listener;
                if (onIntervalClickListener != null) {
                    onIntervalClickListener.onIntervalClick(this.interval, this);
                }
            }
            // The click is tracked whichever branch ran, including the ones that showed a toast.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
