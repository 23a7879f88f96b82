/*
 * Builds each row in code as a full-width TextView, 56 dp tall, with 20 dp side padding and
 * vertically centred text, so there is one view type and no layout file. items is a fixed list
 * that callers fill, and nothing here notifies the adapter of changes.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zhaojiao.common.promotion.PromotionBean;
import com.vallenix.android.zjbarrier.ui.detail.bean.ZJBarrierSubBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-level barriers of a keypoint: each row shows the barrier's name and the stars won
 * (status 0 means not played yet); a tap gives the row to clickListener.
 */
public class ZjBarrierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ZJBarrierSubBean> items = new ArrayList<>();
    /** The promotion shown with the barriers, or null. */
    public PromotionBean promotion;
    public OnItemClickListener<ZJBarrierSubBean> clickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(56)));
        view.setPadding(DimenUtil.dp2px(20), 0, DimenUtil.dp2px(20), 0);
        view.setGravity(android.view.Gravity.CENTER_VERTICAL);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ZJBarrierSubBean item = items.get(position);
        TextView view = (TextView) holder.itemView;
        // A row with a nonzero status appends two spaces, a star and flowerCount to the name, so
        // name "A" with 3 flowers reads "A  ★3". The two colours set such rows apart from status-0
        // rows.
        view.setText(item.status == 0 ? item.keyPointName : item.keyPointName + "  ★" + item.flowerCount);
        view.setTextColor(item.status == 0 ? Color.parseColor("#868EA8") : Color.parseColor("#3C464F"));
        // The listener is replaced on every bind. It reports holder.getAdapterPosition(), which
        // can differ from position if the list has moved since binding, together with the item
        // captured at bind time.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getAdapterPosition(), item, v);
            }
        });
    }
}
