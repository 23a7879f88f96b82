package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items. Subclasses make the row view (newView, createView,
 * newItemView or createItemView, or just an item layout) and fill it (bindView or bindItemView).
 * Rows are reused only when they were made by this adapter's item view id. Header views may come
 * before the items and a last row after them (the loading view, or the empty view while there are
 * no items); positions count the headers, and {@link #getItem} is null for those rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<T> items = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private View loadingView;
    private View emptyView;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return headers.size() + items.size() + (getLastRow() == null ? 0 : 1);
    }

    @Override
    public T getItem(int position) {
        int index = position - headers.size();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void addHeader(View header) {
        addHeader(headers.size(), header);
    }

    public void addHeader(int index, View header) {
        headers.remove(header);
        headers.add(Math.min(index, headers.size()), header);
    }

    /** Makes the view the only header. */
    public void setHeaderView(View header) {
        headers.clear();
        headers.add(header);
    }

    public void clearHeaders() {
        headers.clear();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** The last row while there are items. */
    public void setLoadingView(View view) {
        loadingView = view;
    }

    /** The last row while there are no items. */
    public void setEmptyView(View view) {
        emptyView = view;
    }

    private View getLastRow() {
        return items.isEmpty() ? emptyView : loadingView;
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - headers.size();
        return index >= 0 && index < items.size() ? 0 : android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getItemCount() {
        return items.size();
    }

    public int getDataCount() {
        return items.size();
    }

    /** Replaces the items; null leaves the list empty. */
    public void setItems(List<T> newItems) {
        items = new ArrayList<>();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void setData(List<T> newItems) {
        setItems(newItems);
    }

    public void addItems(List<T> moreItems) {
        if (moreItems != null) {
            items.addAll(moreItems);
        }
    }

    public void appendItems(List<T> moreItems) {
        addItems(moreItems);
    }

    public void appendData(List<T> moreItems) {
        addItems(moreItems);
    }

    public void clearItems() {
        items.clear();
    }

    public void clearData() {
        clearItems();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        if (position - headers.size() >= items.size()) {
            return getLastRow();
        }
        int viewId = getItemViewId();
        View view = convertView;
        if (view == null || (viewId != 0 && view.getTag(viewId) == null)) {
            LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(parent.getContext());
            view = newView(layoutInflater, parent);
            if (viewId != 0) {
                view.setTag(viewId, Boolean.TRUE);
            }
        }
        bindView(position, view);
        return view;
    }

    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return newItemView(inflater, parent);
    }

    protected View newItemView(LayoutInflater inflater, ViewGroup parent) {
        return createItemView(inflater, parent);
    }

    /** By default the row is inflated from the item layout. */
    protected View createItemView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getLayoutId(), parent, false);
    }

    protected int getLayoutId() {
        return getItemLayoutId();
    }

    protected int getItemLayoutId() {
        throw new IllegalStateException(getClass().getName() + " makes no row view");
    }

    protected void bindView(int position, View view) {
        bindItemView(position, view);
    }

    protected void bindItemView(int position, View view) {
    }

    /** The id that marks rows made by this adapter; 0 reuses any row. */
    protected int getItemViewId() {
        return getAdapterId();
    }

    protected int getAdapterId() {
        return 0;
    }
}
