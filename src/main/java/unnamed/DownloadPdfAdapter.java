package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.ti.R;
import com.vallenix.android.ti.pdf.DownloadPdfViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of a PDF download list: in edit mode rows are selected by clicks (the selection
 * listener hears the count); a swiped row shows its delete button, which deletes its file and
 * loads the list again.
 */
public class DownloadPdfAdapter extends ItemPresenter.ItemAdapter<DownloadPdfItem, DownloadPdfViewHolder> {

    private final ItemPresenter.Source<DownloadPdfItem, Integer> source;
    private final Callback<DownloadPdfItem, Boolean> itemClickListener;
    private final Callback<Integer, Boolean> selectionChangeListener;
    private final DownloadManagers.Cache cache;
    private final DownloadPdfViewHolder.OnDeleteClickListener deleteClickListener;
    private final DownloadLoader loader;

    private final List<DownloadPdfItem> items = new ArrayList<>();
    private final Set<DownloadPdfItem> selected = new LinkedHashSet<>();
    private boolean editMode;
    private int swipedPosition = -1;

    public DownloadPdfAdapter(ItemPresenter.Source<DownloadPdfItem, Integer> source,
            Callback<DownloadPdfItem, Boolean> itemClickListener, Callback<Integer, Boolean> selectionChangeListener,
            DownloadManagers.Cache cache, DownloadPdfViewHolder.OnDeleteClickListener deleteClickListener,
            DownloadLoader loader) {
        this.source = source;
        this.itemClickListener = itemClickListener;
        this.selectionChangeListener = selectionChangeListener;
        this.cache = cache;
        this.deleteClickListener = deleteClickListener;
        this.loader = loader;
    }

    @Override
    public void setItems(List<DownloadPdfItem> newItems) {
        items.clear();
        items.addAll(newItems);
        selected.retainAll(new HashSet<>(items));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DownloadPdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ti_pdf_download_item, parent, false);
        return new DownloadPdfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadPdfViewHolder holder, int position) {
        DownloadPdfItem item = items.get(position);
        holder.bind(item, selected, itemClickListener, selectionChangeListener, editMode,
                cache.exists(item.info.sourceUrl, item.path), swipedPosition == position ? position : -1);
        holder.itemView.setOnLongClickListener(view -> {
            int at = holder.getAdapterPosition();
            return at >= 0 && !editMode && deleteClickListener.onDeleteClick(at);
        });
        holder.deleteView.setOnClickListener(view -> {
            int at = holder.getAdapterPosition();
            if (at < 0) {
                return;
            }
            loader.deleteFiles(Collections.singleton(items.get(at)));
            swipedPosition = -1;
            source.load(0, list -> {
                setItems(list);
                return true;
            });
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** How many rows the list has. */
    public int getDataSize() {
        return items.size();
    }

    /** The row whose delete button shows; a negative value shows none. */
    public void setSwipedPosition(int swipedPosition) {
        this.swipedPosition = swipedPosition;
    }

    public Set<DownloadPdfItem> getSelected() {
        return selected;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** Selects every row. */
    public void selectAll() {
        selected.addAll(items);
        selectionChangeListener.apply(selected.size());
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        selectionChangeListener.apply(0);
        notifyDataSetChanged();
    }

    /** Takes the items' rows out of the list (their files are deleted by the loader). */
    public void removeItems(Set<DownloadPdfItem> removed) {
        for (DownloadPdfItem item : removed) {
            int position = items.indexOf(item);
            if (position >= 0) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
        selected.removeAll(removed);
        selectionChangeListener.apply(selected.size());
    }
}
