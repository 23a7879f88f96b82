/*
 * Keeps its own copy of the reward records and binds each one to a row from a single layout,
 * showing the reward type, the amount with a plus sign, and the reward time to the minute. setData
 * replaces the whole list and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.record.bean.RewardRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The PK reward records, one row each: what was rewarded, how many, and when.
 */
public class RewardRecordAdapter extends RecyclerView.Adapter<RewardRecordAdapter.ViewHolder> {

    private final List<RewardRecordBean> data = new ArrayList<>();

    /** Shows these records in place of the ones shown; null shows none. */
    public void setData(List<RewardRecordBean> records) {
        // Copying into the owned list means later changes to the caller's list reach the adapter
        // only when setData is called again.
        data.clear();
        if (records != null) {
            data.addAll(records);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjpk_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RewardRecordBean record = data.get(position);
        holder.typeView.setText(record.rewardTypeStr);
        // The amount is shown as a gain, so 5 becomes "+5".
        holder.numView.setText("+" + record.rewardNum);
        // rewardTime is read as epoch milliseconds and shown in the device's time zone, so 0 would
        // show the epoch start.
        holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(record.rewardTime)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView typeView;
        final TextView numView;
        final TextView timeView;

        ViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.zjpk_record_item_type);
            numView = itemView.findViewById(R.id.zjpk_record_item_num);
            timeView = itemView.findViewById(R.id.zjpk_record_item_time);
        }
    }
}
