/*
 * A RecyclerView adapter whose whole item list is replaced by each PageResult. After the swap, it
 * chooses the narrowest change notification that the result allows.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.paging2.PageResult;

import java.util.List;

public abstract class PagedAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> items;

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (ListUtils.isEmpty(this.items)) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Returns null for a null list or an out-of-range position instead of throwing.
     */
    public T getItem(int position) {
        List<T> newList = this.items;
        if (newList == null || position < 0 || position >= newList.size()) {
            return null;
        }
        return this.items.get(position);
    }

    public void applyPageResult(PageResult<T> result) {
        // Whether the old list was empty is captured before the swap, because afterwards only the
        // new list is available.
        boolean isEmpty = ListUtils.isEmpty(this.items);
        List<T> newList = result.data;
        this.items = newList;
        // NOTIFY_TYPE_DISABLE still replaces the data but sends no notification, so the caller
        // must refresh the view.
        if (result.notifyType == PageResult.NotifyType.NOTIFY_TYPE_DISABLE) {
            return;
        }
        if (result.notifyType == PageResult.NotifyType.NOTIFY_TYPE_ALL) {
            notifyDataSetChanged();
            return;
        }
        // When the list goes from empty to filled or from filled to empty, item-level
        // notifications are skipped and a full refresh is used.
        if (isEmpty || ListUtils.isEmpty(newList)) {
            notifyDataSetChanged();
            return;
        }
        switch (result.actionType) {
            case ACTION_TYPE_MOD:
                notifyItemChanged(result.position);
                return;
            case ACTION_TYPE_INSERT:
                // Example: three inserted items at position 5 give notifyItemRangeInserted(5, 3),
                // while a single item gives notifyItemInserted(5).
                if (result.changedData.size() > 1) {
                    notifyItemRangeInserted(result.position, result.changedData.size());
                    return;
                } else {
                    notifyItemInserted(result.position);
                    return;
                }
            case ACTION_TYPE_REMOVE:
                if (result.changedData.size() > 1) {
                    notifyItemRangeRemoved(result.position, result.changedData.size());
                    return;
                } else {
                    notifyItemRemoved(result.position);
                    return;
                }
            case ACTION_TYPE_SET:
                notifyDataSetChanged();
                return;
            // Any other action type leaves the view unnotified even though the items have changed.
            default:
                return;
        }
    }
}
