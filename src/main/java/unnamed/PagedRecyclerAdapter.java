package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.paging2.PagingFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that holds the items loaded so far, page by page, and ends with the paging footer
 * row ({@link PagingFooterAdapter}) that shows the load state: empty, loading, error with retry, or
 * finished. Subclasses build and bind the item rows.
 */
public abstract class PagedRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The view type of the item rows; subclasses may return their own types for their rows. */
    public static final int ITEM_VIEW_TYPE = 0;

    /** Footer view types are the footer's own values plus this offset, so they differ from item types. */
    private static final int FOOTER_VIEW_TYPE_OFFSET = 10000;

    private final List<T> items = new ArrayList<>();
    private final PagingFooterAdapter footerAdapter;

    public PagedRecyclerAdapter(AdapterConfig adapterConfig) {
        this.footerAdapter = new PagingFooterAdapter(adapterConfig.footerViewFactory,
                adapterConfig.initRetryAction, adapterConfig.nextRetryAction,
                () -> adapterConfig.footerViewFactory.isCompact());
    }

    /** Adds a loaded page at the end; an INIT page first clears what was there. */
    public void addPage(List<T> page, boolean init) {
        if (init) {
            items.clear();
        }
        if (page != null) {
            items.addAll(page);
        }
        notifyDataSetChanged();
    }

    /** Shows the load state in the footer row. */
    public void updateLoadState(@NonNull LoadState loadState) {
        footerAdapter.updateLoadState(loadState);
        notifyDataSetChanged();
    }

    /** The item at this position, or null when the position is outside the items (the footer row). */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size() + footerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return ITEM_VIEW_TYPE;
        }
        return FOOTER_VIEW_TYPE_OFFSET + footerAdapter.getItemViewType(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_VIEW_TYPE_OFFSET) {
            return footerAdapter.onCreateViewHolder(parent, viewType - FOOTER_VIEW_TYPE_OFFSET);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own type tells the footer row, whatever rows a subclass puts before it.
        if (holder.getItemViewType() >= FOOTER_VIEW_TYPE_OFFSET) {
            return;
        }
        onBindItemViewHolder((VH) holder, position);
    }

    /** Builds an item row; the default hands on to {@link #createItemViewHolder}. */
    public VH onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /** Builds an item row, for subclasses that override this name instead. */
    public VH createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " builds no item rows");
    }

    /** Binds an item row; the default hands on to {@link #bindItemViewHolder}. */
    public void onBindItemViewHolder(@NonNull VH holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /** Binds an item row, for subclasses that override this name instead. */
    public void bindItemViewHolder(@NonNull VH holder, int position) {
    }

    /** What the footer row shows and what its retry buttons do. */
    public static class AdapterConfig {
        public final PagingFooterAdapter.ViewHolderFactory footerViewFactory;
        public final Consumer<Void> initRetryAction;
        public final Consumer<Void> nextRetryAction;

        public AdapterConfig(PagingFooterAdapter.ViewHolderFactory footerViewFactory,
                             Consumer<Void> initRetryAction, Consumer<Void> nextRetryAction) {
            this.footerViewFactory = footerViewFactory;
            this.initRetryAction = initRetryAction;
            this.nextRetryAction = nextRetryAction;
        }
    }
}
