/*
 * Shows a strip of consecutive days, one row per calendar day from the first to the last entry of
 * dates, whether or not a given day is in the list. setUpDayStrip builds the adapter and
 * configures the RecyclerView: horizontal in portrait, vertical otherwise, with end margins and
 * thin dividers. Each row's date is derived from startTime plus its position in days; days present
 * in dates are drawn as available and the rest are faded. Tapping an unselected day reports it to
 * dateListener, and selectDate then moves the highlight by refreshing the old and new rows.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.module.jingpinban.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DayStripAdapter extends RecyclerView.Adapter<DayStripAdapter.DayViewHolder> {
    public static class DayViewHolder extends RecyclerView.ViewHolder {
        public DayViewHolder(@NonNull ViewGroup parent) {
            // The row is a bare TextView with no layout file, so bindDay applies all of its
            // styling on every bind.
            super(new TextView(parent.getContext()));
        }

        public static void bind(DayViewHolder holder, long date, boolean selected, boolean available) {
            holder.bindDay(date, selected, available);
        }

        public final void bindDay(long date, boolean selected, boolean available) {
            TextView tv = (TextView) itemView;
            tv.setTextSize(13);
            tv.setPadding(DisplayUtils.dpToPx(12.5f), DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(12.5f), DisplayUtils.dpToPx(17.5f));
            tv.setLineSpacing(DisplayUtils.dpToPx(2.5f), 1);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            Resources resources = tv.getResources();
            SpanUtils spanUtils = new SpanUtils();
            // Uses the full weekday name in Simplified Chinese, shortened by turning the "星期"
            // prefix into "周", so 星期一 becomes 周一. The color set next applies to this weekday part
            // only.
            spanUtils.append(new SimpleDateFormat("EEEE", Locale.SIMPLIFIED_CHINESE).format(date).replace("星期", "周"));
            if (selected) {
                spanUtils.setForegroundColor(ResourceUtils.getColor(resources, R.color.fb_blue, null));
            } else if (available) {
                spanUtils.setForegroundColor(ResourceUtils.getColor(resources, R.color.fb_black, null));
            } else {
                spanUtils.setForegroundColor(ColorUtils.adjustAlpha(ResourceUtils.getColor(resources, R.color.fb_black, null), 0.3f));
            }
            spanUtils.append("\n");
            spanUtils.append(new SimpleDateFormat("MM/dd", Locale.getDefault()).format(date));
            // The date line is blue when selected and smoke otherwise, so availability only
            // affects the weekday line.
            spanUtils.setForegroundColor(ResourceUtils.getColor(resources, selected ? R.color.fb_blue : R.color.fb_smoke, null));
            spanUtils.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tv.setText(spanUtils.create());
        }
    }

    public final List<Long> dates;
    public final long startTime;
    public final int dayCount;// includes empty days in dates
    public final Callback2<Long> dateListener;
    /**
     * Starts at 0 until selectDate assigns a real date.
     */
    public long selectedDate;

    public DayStripAdapter(List<Long> dates, Callback2<Long> listener) {
        this.dates = dates;
        this.dateListener = listener;
        // dates must be non-empty and ascending, because the first entry is the start of the strip
        // and the last entry is its end.
        startTime = dates.get(0);
        // Counts whole days between the first and last entries, plus one; a last entry 172,800,000
        // ms after the first gives 2 + 1 = 3 rows. Integer division drops any partial day.
        dayCount = (int) ((dates.get(dates.size() - 1) - startTime) / (1000 * 60 * 60 * 24)) + 1;
    }

    public static DayStripAdapter setUpDayStrip(RecyclerView rv, List<Long> dates, Callback2<Long> dateListener) {
        Resources resources = rv.getResources();
        boolean isPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        final DayStripAdapter adapter = new DayStripAdapter(dates, dateListener);
        // portrait use horizontal scroll
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), isPortrait ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        // Change animations are set to zero so that rebinding the old and new selection swaps the
        // colors instantly.
        if (rv.getItemAnimator() != null) {
            rv.getItemAnimator().setChangeDuration(0);
        }
        // Removing earlier decorations keeps repeated setup on the same RecyclerView from stacking
        // margins and dividers.
        while (rv.getItemDecorationCount() > 0) {
            rv.removeItemDecorationAt(0);
        }
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final Paint paint = new Paint();

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Adds 7.5dp before the first row and after the last, along the scroll axis given
                // by the isPortrait value captured at setup.
                int startMargin = DisplayUtils.dpToPx(position == 0 ? 7.5f : 0);
                int endMargin = DisplayUtils.dpToPx(position == state.getItemCount() - 1 ? 7.5f : 0);

                if (isPortrait) {
                    outRect.left = startMargin;
                    outRect.right = endMargin;
                } else {
                    outRect.top = startMargin;
                    outRect.bottom = endMargin;
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Re-read here instead of using the captured value, so the divider direction
                // follows the current configuration.
                boolean isPortrait = parent.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                paint.setColor(ColorUtils.getColor(R.color.new_divider_gray));
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // Every row except the first gets a 0.5dp line just before it, spanning 12.5dp
                    // to 37.5dp across the strip.
                    if (position != 0) {
                        // draw divider
                        if (isPortrait) {
                            c.drawRect(child.getLeft() - DisplayUtils.dpToPx(0.5f), DisplayUtils.dpToPx(12.5f),
                                    child.getLeft(), DisplayUtils.dpToPx(37.5f), paint);
                        } else {
                            c.drawRect(DisplayUtils.dpToPx(12.5f), child.getTop() - DisplayUtils.dpToPx(0.5f),
                                    DisplayUtils.dpToPx(37.5f), child.getTop(), paint);
                        }
                    }
                }
            }
        });
        return adapter;
    }

    @Override
    public int getItemCount() {
        return dayCount;
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        // Row dates are startTime plus whole days, so dates.contains only matches entries with the
        // same time of day as the first entry.
        long date = startTime + 24 * 60 * 60 * 1000L * position;
        DayViewHolder.bind(holder, date, date == selectedDate, dates.contains(date));
        holder.itemView.setOnClickListener(v -> {
            // Tapping the day that is already selected only records the click. Otherwise the
            // listener hears the new date before the highlight moves.
            if (date == selectedDate) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dateListener.accept(date);
            selectDate(date);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(parent);
    }

    public void selectDate(long date) {
        // Positions come from day offsets, the inverse of the calculation in onBindViewHolder.
        // Both the previous row and the new row are refreshed so each rebinds with its new color.
        int oldPosition = (int) ((selectedDate - startTime) / (24 * 60 * 60 * 1000));
        selectedDate = date;
        notifyItemChanged(oldPosition);
        notifyItemChanged((int) ((date - startTime) / (24 * 60 * 60 * 1000)));
    }
}
