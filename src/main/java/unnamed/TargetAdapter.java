/*
 * Callers fill targetTypes and set onItemClickListener directly. Each row is inflated from
 * account_area_choose_recycler_item and styled through TargetItemAdapter.style, so both adapters
 * draw the selected row the same way. A tap first tells the listener, then records the new
 * selectedPosition and rebinds all rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Exam directions to choose from, one highlighted row. A selectedPosition of -1 means none is
 * selected.
 */
public class TargetAdapter extends RecyclerView.Adapter<TargetAdapter.TargetViewHolder> {

    public final List<TargetType> targetTypes = new ArrayList<>();
    public final Context context;
    public OnItemClickListener<TargetType> onItemClickListener;
    public int selectedPosition = -1;

    public TargetAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return targetTypes.size();
    }

    @NonNull
    @Override
    public TargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TargetViewHolder(LayoutInflater.from(context).inflate(R.layout.account_area_choose_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TargetViewHolder holder, int position) {
        holder.bind(position, targetTypes.get(position));
    }

    public class TargetViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the position and item from its last bind. Its click listener is
         * attached once in the constructor, so it must read these fields to know which row is
         * currently shown.
         */
        private int position;
        private TargetType type;

        TargetViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The listener runs while selectedPosition still holds the previous choice,
                    // because it is only updated after this call.
                    onItemClickListener.onItemClick(position, type, v);
                }
                selectedPosition = position;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        void bind(int position, TargetType type) {
            this.position = position;
            this.type = type;
            // itemView is cast to TextView, so the root view of the inflated layout has to be a
            // TextView.
            TargetItemAdapter.style((TextView) itemView, type.name, selectedPosition == position);
        }
    }
}
