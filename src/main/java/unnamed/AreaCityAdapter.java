/*
 * Displays AreaCityBean names as a list of rows in which at most one row is highlighted. The
 * adapter keeps the data list, the optional click listener and the selected position. Each view
 * holder keeps a back-reference to the adapter. When a row is clicked, its holder reports the bean
 * and position to the listener, records that position as selected and redraws every row. Binding
 * then restyles each row based on whether it is the selected one.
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
import com.vallenix.android.module.accountcommon.area.data.AreaCityBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaCityAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is never replaced, so setDatas only ever grows this same list instance.
     */
    public List<AreaCityBean> datas = new ArrayList();
    public Context context;
    public OnItemClickListener<AreaCityBean> listener;
    /**
     * -1 means no row is selected, because no bound position can equal it.
     */
    public int selectedPosition = -1;

    public AreaCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaCityViewHolder) {
            ((AreaCityViewHolder) holder).bind(position, this.datas.get(position));
        }
    }

    public List<AreaCityBean> getDatas() {
        return this.datas;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing this adapter lets the holder read the listener and selectedPosition when a click
        // happens, not when the holder is created.
        return new AreaCityViewHolder(LayoutInflater.from(this.context).inflate(R.layout.account_area_choose_recycler_item, parent, false), this);
    }

    /**
     * Appends to the existing items instead of replacing them, and sends no notify call; callers
     * must trigger a redraw themselves.
     */
    public void setDatas(List<AreaCityBean> datas) {
        this.datas.addAll(datas);
    }

    public static class AreaCityViewHolder extends RecyclerView.ViewHolder {
        public AreaCityAdapter adapter;
        public AreaCityBean bean;
        /**
         * The holder's position and bean are overwritten on every bind, so a recycled holder
         * always reports the row it is currently showing.
         */
        public int position;

        public AreaCityViewHolder(@NonNull View itemView, final AreaCityAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            // The listener runs before selectedPosition is updated, so inside the callback the
            // adapter still holds the previous selection.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.listener != null) {
                        adapter.listener.onItemClick(position, AreaCityViewHolder.this.bean, v);
                    }
                    // A full notifyDataSetChanged is needed here because the previously
                    // highlighted row must also be rebound to lose its highlight.
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void bind(int position, AreaCityBean bean) {
            this.position = position;
            this.bean = bean;
            // Styling only applies when the inflated root is itself a TextView; any other root is
            // bound without text or style.
            if (this.itemView instanceof TextView) {
                ((TextView) this.itemView).setText(bean.name);
                // Typeface.defaultFromStyle(1) gives the bold default face, and 0 in the fallback
                // branch gives the normal one.
                if (adapter.selectedPosition == position) {
                    this.itemView.setBackgroundResource(R.drawable.account_bg_round_3c7cfc);
                    ((TextView) this.itemView).setTextColor(this.adapter.context.getResources().getColor(R.color.account_3C7CFC));
                    ((TextView) this.itemView).setTypeface(Typeface.defaultFromStyle(1));
                    // This early return keeps the unselected style below from overwriting the
                    // highlight just applied.
                    return;
                }
                this.itemView.setBackgroundResource(R.drawable.account_bg_round_dee2ea);
                ((TextView) this.itemView).setTextColor(this.adapter.context.getResources().getColor(R.color.account_3C464F));
                ((TextView) this.itemView).setTypeface(Typeface.defaultFromStyle(0));
            }
        }
    }
}
