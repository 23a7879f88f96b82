/*
 * Builds each menu row in code as a bare TextView, 48 dp tall with 20 dp side padding, and colours
 * its keypoint name by whether its position equals selectedIndex. The owner fills items and sets
 * selectedIndex and clickListener directly; nothing here calls a notify method, so the owner must
 * do so after changing them.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjbarrier.ui.list.bean.ZJBarrierBean;

import java.util.ArrayList;
import java.util.List;

/** The menu of a question bank's keypoint barriers; the selected one is highlighted, a tap goes to clickListener. */
public class ZjBarrierMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ZJBarrierBean> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until set; a value outside 0..size-1 highlights
     * no row.
     */
    public int selectedIndex;
    public OnItemClickListener<ZJBarrierBean> clickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(48)));
        view.setPadding(DimenUtil.dp2px(20), 0, DimenUtil.dp2px(20), 0);
        view.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ZJBarrierBean item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.keyPointName);
        // The first colour marks the selected row, the second every other row.
        view.setTextColor(position == selectedIndex ? Color.parseColor("#3C7CFC") : Color.parseColor("#3C464F"));
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at tap time, so it follows moves since binding, while item
                // is the one bound; it can be RecyclerView.NO_POSITION (-1) for a row being
                // removed.
                clickListener.onItemClick(holder.getAdapterPosition(), item, v);
            }
        });
    }
}
