/*
 * Shows each position in items as a row inflated from the item binding, with its name, and colours
 * the text and background by whether its id equals selectedId. A tap is passed to
 * onItemClickListener; the adapter never changes selectedId itself, so the caller sets the public
 * fields and notifies the adapter before a new highlight or list appears.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.gwy.mkds.data.JamEnrollPositionMeta;
import com.vallenix.android.module.zhaojiao.zjmkds.databinding.ZjmkdsItemPosSelectBinding;

import java.util.ArrayList;
import java.util.List;

/** The positions of a mock exam as a grid of names; the one of {@link #selectedId} stands out. */
public class PositionAdapter extends RecyclerView.Adapter<PositionAdapter.ViewHolder> {

    /** Hears the position tapped. */
    public interface OnItemClickListener {
        void onItemClick(JamEnrollPositionMeta position);
    }

    public List<JamEnrollPositionMeta> items = new ArrayList<>();
    /**
     * The -1 start value matches no row unless some position has the id -1, so nothing is
     * highlighted until the caller picks one.
     */
    public long selectedId = -1;
    public OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new ViewHolder(ZjmkdsItemPosSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JamEnrollPositionMeta item = items.get(position);
        // The highlight comes from this id check alone, so after selectedId changes, rows bound
        // earlier keep their old colours until they are bound again.
        boolean selected = item.getPositionId() == selectedId;
        holder.binding.name.setText(item.getPositionName());
        holder.binding.name.setTextColor(selected ? Color.WHITE : Color.parseColor("#3C464F"));
        holder.binding.bg.setSolidColor(selected ? Color.parseColor("#3C7CFC") : Color.parseColor("#F4F6F8"));
        // Also sets the view's selected state, so any state-dependent drawable of the row follows
        // the highlight.
        holder.binding.getRoot().setSelected(selected);
        // The listener is set again on every bind and captures this row's item, so a recycled view
        // reports the position it shows now; with no listener, the tap does nothing.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // items is public and may be set to null; the count is then zero, so onBindViewHolder is
        // not called on a null list.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ZjmkdsItemPosSelectBinding binding;

        public ViewHolder(ZjmkdsItemPosSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
