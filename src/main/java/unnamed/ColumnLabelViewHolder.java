/*
 * Inflates the column-label item layout and forwards a tap anywhere on the row to an optional
 * listener, then records the click with the analytics helper.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ColumnLabelViewHolder extends RecyclerView.ViewHolder {
    public ColumnLabelViewHolder(final ViewGroup parent, final OnItemClickListener<View> listener) {
        super(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zjvideo_item_column_label, parent, false)
        );
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The index passed is always 0, and the item view fills both view arguments, so
                // the holder's adapter position is never reported.
                listener.onItemClick(0, this.itemView, this.itemView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
