/*
 * Shows each column detail in items as a row of the layout ColumnAdapter uses, with title,
 * description and a subscribe button labelled from subScribeStatus. A button tap goes to
 * subscribeListener and a row tap to openListener. Each is given the holder's current adapter
 * position, the bound item and the view, and is skipped when null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a column list: title, description and the subscribe button (subScribeStatus 1 is
 * subscribed). Type 0 lists all columns; any other type the user's own.
 */
public class ColumnListAdapter extends RecyclerView.Adapter<ColumnAdapter.RowHolder> {

    public final int type;
    public final List<ColumnDetailBean> items = new ArrayList<>();
    public OnItemClickListener<ColumnDetailBean> openListener;
    public OnItemClickListener<ColumnDetailBean> subscribeListener;

    public ColumnListAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ColumnAdapter.RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColumnAdapter.RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kjvideo_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnAdapter.RowHolder holder, int position) {
        ColumnDetailBean item = items.get(position);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.descrip);
        // Any status other than 1 counts as not subscribed and shows 订阅.
        holder.button.setText(item.subScribeStatus == 1 ? "已订阅" : "订阅");
        holder.button.setOnClickListener(v -> {
            if (subscribeListener != null) {
                // The position is read at tap time, so it follows moved rows, but it can be
                // RecyclerView.NO_POSITION while the row is being removed; the item is the one
                // bound.
                subscribeListener.onItemClick(holder.getAdapterPosition(), item, v);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (openListener != null) {
                openListener.onItemClick(holder.getAdapterPosition(), item, v);
            }
        });
    }
}
