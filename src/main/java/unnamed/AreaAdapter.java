/*
 * Shows a flat list of area entries in a RecyclerView, where each entry is either a clickable area
 * row or a plain label row, chosen by its beanType. Clicking an area records it as the one
 * selected position and redraws the whole list so only that row is styled as selected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.accountcommon.area.data.AreaBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter {

    /**
     * Backing list returned by getAreas; entries are only appended here by setDatas, never
     * removed.
     */
    public List<AreaBean> areas = new ArrayList<>();
    public OnItemClickListener<AreaBean> listener;
    /**
     * Adapter position of the selected area, or -1 when none; only changed by a click that finds a
     * listener set.
     */
    public int selectPosition = -1;
    public Context context;

    public AreaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // beanType 1 maps to view type 1 (area row) and any other value to 2 (label row), matching
        // the branch in onCreateViewHolder.
        if (areas.get(position).beanType == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LabelViewHolder) {
            ((LabelViewHolder) holder).bindLabel(areas.get(position).name);
        } else if (holder instanceof AreaViewHolder) {
            ((AreaViewHolder) holder).bind(position, areas.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.account_area_choose_recycler_item, parent, false);
            return new AreaViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.account_area_choose_label_recycler_item, parent, false);
            return new LabelViewHolder(view);
        }
    }

    /**
     * Appends the given list to the current entries rather than replacing them.
     */
    public void setDatas(List<AreaBean> datas) {
        this.areas.addAll(datas);
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {

        public int position;
        public AreaBean area;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            // The listener gets the position and bean from the latest bind, so it reports what the
            // row currently shows. notifyDataSetChanged rebinds every row so the previous
            // selection loses its highlight. The click reaches the analytics helper even when no
            // listener is set.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, area, itemView);
                    selectPosition = position;
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void bind(int position, AreaBean area) {
            this.position = position;
            this.area = area;
            // Styling is skipped when the inflated root is not a TextView. With selectPosition 3,
            // row 3 gets the blue background, blue text and bold type, and every other row gets
            // the grey, normal style.
            if (itemView instanceof TextView) {
                ((TextView) itemView).setText(area.name);
                // 选中状态
                if (selectPosition == position) {
                    itemView.setBackgroundResource(R.drawable.account_bg_round_3c7cfc);
                    ((TextView) itemView).setTextColor(AreaAdapter.this.context.getResources().getColor(R.color.account_3C7CFC));
                    ((TextView) itemView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    // 未选中状态
                    itemView.setBackgroundResource(R.drawable.account_bg_round_dee2ea);
                    ((TextView) itemView).setTextColor(AreaAdapter.this.context.getResources().getColor(R.color.account_3C464F));
                    ((TextView) itemView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Assumes the label layout's root view is a TextView; the cast fails otherwise.
         */
        public void bindLabel(String name) {
            ((TextView) itemView).setText(name);
        }
    }


}
