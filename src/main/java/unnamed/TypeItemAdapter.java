/*
 * Shows a list of items in rows inflated from one layout, with a larger top gap on the first row
 * and a larger bottom gap on the last. Each holder remembers the item it last rendered, so its
 * click hands that item to clickListener and then reports the click for tracking. items may be
 * null, which counts as empty; items and clickListener are set directly on the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjmaterial.R;
import com.vallenix.android.zjmaterial.databinding.ZjmaterialItemAutoBinding;
import com.vallenix.android.zjmaterial.ui.auto.data.TypeItemData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TypeItemAdapter extends RecyclerView.Adapter {
    public List<TypeItemData> items;
    public Callback2<TypeItemData> clickListener;


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeItemViewHolder) {
            ((TypeItemViewHolder) holder).bind(position, getItemCount() - 1 == position, items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured when the holder is created, so replacing clickListener later
        // does not reach holders that already exist.
        return new TypeItemViewHolder(parent, clickListener);
    }

    public class TypeItemViewHolder extends RecyclerView.ViewHolder {
        public TypeItemData item;
        public ZjmaterialItemAutoBinding binding;

        public TypeItemViewHolder(ViewGroup parent, Callback2<TypeItemData> clickListener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjmaterial_item_auto, parent, false));
            binding = ZjmaterialItemAutoBinding.bind(itemView);
            itemView.setOnClickListener((view) -> {
                // item stays null until the first render, so a click before binding would pass
                // null.
                if (clickListener != null) {
                    clickListener.accept(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

        }

        public void bind(int position, boolean isLast, TypeItemData item) {
            render(position, isLast, item);
        }

        public final void render(int position, boolean isLast, TypeItemData item) {
            this.item = item;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.viewContainer.getLayoutParams();
            if (position == 0) {
                layoutParams.topMargin = DimenUtil.dpToPx(15);
            } else {
                layoutParams.topMargin = DimenUtil.dpToPx(0);
            }
            if (isLast) {
                layoutParams.bottomMargin = DimenUtil.dpToPx(40);
            } else {
                layoutParams.bottomMargin = DimenUtil.dpToPx(10);
            }
            binding.viewContainer.setLayoutParams(layoutParams);

            binding.viewName.setText(item.document);
            binding.viewSource.setText(item.source);
            binding.viewNum.setText(item.finishCount + "人已完成");

            // Status 0 hides the tip line; any other status shows item.tip.
            if (item.status == 0) {
                binding.finishTimes.setVisibility(View.GONE);
            } else {
                binding.finishTimes.setVisibility(View.VISIBLE);
                binding.finishTimes.setText(item.tip);
            }
        }

    }
}
