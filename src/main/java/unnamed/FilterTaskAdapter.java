/*
 * A paged list that interleaves day-header rows with task cards. An item's type decides which
 * holder it gets: type 1997 is a plain bold TextView showing the formatted day, and any other type
 * is a FilterTaskViewHolder. Clicking a card opens the task through RouterUtils and then reports
 * it to onTaskClick. The optional item decoration gives rows negative top offsets so that they
 * overlap the row above, with the amount depending on the neighbouring row types.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.jingpinban.R;
import com.vallenix.android.module.jingpinban.common.Task;
import com.vallenix.android.module.jingpinban.search.FilterTaskItem;
import com.vallenix.android.module.jingpinban.utils.RouterUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FilterTaskAdapter extends PagedRecyclerAdapter<FilterTaskItem, RecyclerView.ViewHolder> {
    public final long courseId;
    public final Callback2<Task> onTaskClick;
    public final String source;

    public FilterTaskAdapter(PagedRecyclerAdapter.AdapterConfig adapterConfig, long courseId, String source, Callback2<Task> onTaskClick) {
        super(adapterConfig);
        this.courseId = courseId;
        this.source = source;
        this.onTaskClick = onTaskClick;
    }

    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The item is read before the holder type is checked; header rows use getDayTask and task
        // rows use getTask.
        FilterTaskItem item = getItem(position);
        if (viewHolder instanceof FilterTaskViewHolder) {
            ((FilterTaskViewHolder) viewHolder).bind(this.courseId, item.getTask(), this.source);
            // The click listener is set again on every bind so that it captures this position's
            // item, not the item the recycled view showed before.
            viewHolder.itemView.findViewById(R.id.card).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task is opened first, using the holder's transition_view, and only then
                    // passed to onTaskClick.
                    RouterUtils.openTask(v.getContext(), FilterTaskAdapter.this.courseId, item.getTask(), viewHolder.itemView.findViewById(R.id.transition_view));
                    FilterTaskAdapter.this.onTaskClick.accept(item.getTask());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return;
        }
        // Any holder that is not a FilterTaskViewHolder is treated as a day header, and it is
        // styled only if its view is a TextView.
        View view = viewHolder.itemView;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(15.0f);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.fb_black));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setText(DateUtils.formatDay(item.getDayTask().getDayTime()));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1997 marks a day header, which needs no layout file because a bare TextView is created
        // in code.
        if (viewType == 1997) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }
        return new FilterTaskViewHolder(parent);
    }

    public void addOffsetDecoration(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int offsetY = 0;
                int position = parent.getChildAdapterPosition(view);
                // Positions outside the data range, such as -1 for a view being removed, get no
                // offsets.
                if (position >= 0 && position < FilterTaskAdapter.this.getDataCount()) {
                    // Header offsets: left is 15dp; top is 15dp for the first row and -5dp
                    // otherwise.
                    if (FilterTaskAdapter.this.getItemViewType(position) == 1997) {
                        outRect.left = DensityUtils.dpToPx(15.0f);
                        outRect.top = position == 0 ? DensityUtils.dpToPx(15.0f) : -DensityUtils.dpToPx(5.0f);
                        return;
                    }
                    // Example: a card directly under a header gets top -15dp, and a card under
                    // another card gets top -35dp.
                    if (position != 0) {
                        offsetY = FilterTaskAdapter.this.getItemViewType(position - 1) != 1997 ? DensityUtils.dpToPx(35.0f) : DensityUtils.dpToPx(15.0f);
                    } else {
                        offsetY = DensityUtils.dpToPx(15.0f);
                    }
                    // The negative top pulls the card upward so that it overlaps the row above it.
                    outRect.top = -offsetY;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The last adapter position takes its type from the base class, not from an item, and
        // every earlier position uses its item's own type.
        if (position >= getItemCount() - 1) {
            return super.getItemViewType(position);
        }
        return getItem(position).getType();
    }
}
