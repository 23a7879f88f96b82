package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data.TypeItemData;

import java.util.List;

/**
 * The practice types of a past paper module: the material library's type rows
 * ({@link TypeItemAdapter}) over the past papers' items.
 */
public class PaperTypeAdapter extends TypeItemAdapter {

    /** The rows; may be null, which shows none. */
    public List<TypeItemData> items;
    /** Told of the row tapped. */
    public Callback2<com.vallenix.android.zjmaterial.ui.auto.data.TypeItemData> itemClickListener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TypeItemViewHolder) holder).bind(position, getItemCount() - 1 == position, items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeItemViewHolder(parent, item -> {
            if (itemClickListener != null) {
                itemClickListener.accept(item);
            }
        });
    }
}
