/*
 * Lists years as buttons with one highlighted selection, stored as selectedPosition on the
 * adapter. Each YearViewHolder remembers its bound position and adapter. A tap moves the selection
 * there, redraws every row, and reports the selected position to onYearSelected.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zhaojiao.zjti.R;
import com.vallenix.android.module.zhaojiao.zjti.databinding.ZjtiItemYearBinding;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.YearData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class YearAdapter extends RecyclerView.Adapter {
    public Callback2<Integer> onYearSelected;
    public List<YearData> years;
    /**
     * Starts at 0, so the first year shows as selected before any tap.
     */
    public int selectedPosition;

    public YearAdapter(List<YearData> years) {
        this.years = years;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new YearViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return years == null ? 0 : years.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only YearViewHolder rows are bound. Any other holder is left untouched.
        if (holder instanceof YearViewHolder) {
            ((YearViewHolder) holder).bind(this, years.get(position), position);
        }
    }

    /**
     * Needs years non-null and selectedPosition in range. With three years, for example, valid
     * positions are 0 to 2.
     */
    public int getSelectedYear() {
        return years.get(selectedPosition).year;
    }

    /**
     * An inner class, so the click handler reads onYearSelected and selectedPosition from the
     * enclosing adapter.
     */
    public class YearViewHolder extends RecyclerView.ViewHolder {

        public ZjtiItemYearBinding binding;

        public YearAdapter adapter;
        /**
         * Set in bind. The click handler uses it to know which row was tapped.
         */
        public int position;

        public YearViewHolder(ViewGroup group) {
            super(LayoutInflater.from(group.getContext()).inflate(R.layout.zjti_item_year, group, false));
            binding = ZjtiItemYearBinding.bind(itemView);
            binding.viewYear.setOnClickListener(v -> {
                // Tapping the row that is already selected skips the redraw but still reports the
                // selection.
                if (position != selectedPosition) {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                if (onYearSelected != null) {
                    // Reports the position, not the year value. getSelectedYear turns it into a
                    // year.
                    onYearSelected.accept(selectedPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public final void bind(YearAdapter adapter, YearData year, int position) {
            this.position = position;
            this.adapter = adapter;
            // Both branches set background, typeface and colour, because reused rows must drop the
            // previous row's styling.
            if (adapter.selectedPosition == position) {
                binding.viewYear.setBackgroundResource(R.drawable.zjti_icon_bt_blue);
                binding.viewYear.setTypeface(Typeface.DEFAULT_BOLD);
                binding.viewYear
                        .setTextColor(itemView.getContext().getResources().getColor(R.color.white_default));
            }
            else {
                binding.viewYear.setBackgroundResource(R.drawable.zjti_icon_bt_gray);
                binding.viewYear.setTypeface(Typeface.DEFAULT);
                binding.viewYear
                        .setTextColor(itemView.getContext().getResources().getColor(R.color.zjcommon_8d95af));
            }
            binding.viewYear.setText(year.name);
        }
    }
}
