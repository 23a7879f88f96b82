package unnamed;

import androidx.lifecycle.ViewModel;

import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.paging2.PageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A view model that loads a list page by page: {@link #loadData} loads the page at a key, and
 * {@link #getNextKey} says where the page after it starts. A subclass gives either those (with
 * {@link #getInitialKey}) or their other names {@link #loadPage}, {@link #nextKey} and
 * {@link #initialKey}; each name hands on to the other.
 *
 * <p>A source that a paged list shows also holds the list's rows ({@link #getItems}) and the key
 * of the next page; the list hears every change of them ({@link #setOnChangeListener}).
 */
public abstract class PagingDataSource<T, K> extends ViewModel {

    /** Hears the outcome of one page's load. */
    public interface LoadCallback<T> {
        void onSuccess(List<T> page);

        void onError(Throwable e);
    }

    /** Hears the outcome of one page's load, as the rows to add. */
    public interface Callback<T> {
        void onSuccess(PageResult<T> page);

        void onError(Throwable e);
    }

    public final List<T> items = new ArrayList<>();
    public K currentKey;
    public Consumer<PageResult<T>> onChangeListener;

    /** The key of the first page. */
    public K getInitialKey() {
        return initialKey();
    }

    public void loadData(LoadType loadType, K key, int limit, LoadCallback<T> callback) {
        loadPage(loadType, key, limit, new Callback<T>() {
            @Override
            public void onSuccess(PageResult<T> page) {
                callback.onSuccess(page.changedData);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /** The key of the page after the page loaded at this key. */
    public K getNextKey(K key, List<T> page) {
        return nextKey(key, page);
    }

    /** Same as {@link #getInitialKey}. */
    public K initialKey() {
        return getInitialKey();
    }

    /** Same as {@link #loadData}, with the page as rows to add. */
    public void loadPage(LoadType loadType, K key, int limit, Callback<T> callback) {
        loadData(loadType, key, limit, new LoadCallback<T>() {
            @Override
            public void onSuccess(List<T> page) {
                callback.onSuccess(new PageResult<>(page, PageResult.ActionType.ACTION_TYPE_INSERT, page, 0,
                        PageResult.NotifyType.NOTIFY_TYPE_ITEM));
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /** Same as {@link #getNextKey}. */
    public K nextKey(K key, List<T> page) {
        return getNextKey(key, page);
    }

    /** The rows loaded so far. */
    public List<T> getItems() {
        return items;
    }

    /** The key of the page after the rows loaded so far. */
    public K getCurrentKey() {
        return currentKey;
    }

    public void setOnChangeListener(Consumer<PageResult<T>> onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /** The first page's rows replace all rows. */
    public void setItems(List<T> rows, K nextKey) {
        items.clear();
        items.addAll(rows);
        currentKey = nextKey;
        notifyChange(new PageResult<>(new ArrayList<>(items), PageResult.ActionType.ACTION_TYPE_SET, rows, 0,
                PageResult.NotifyType.NOTIFY_TYPE_ALL));
    }

    /** Puts the rows in at the position; key is the key of the page after all rows. */
    public void insertItems(int position, List<T> rows, K key, PageResult.NotifyType notifyType) {
        items.addAll(position, rows);
        currentKey = key;
        notifyChange(new PageResult<>(new ArrayList<>(items), PageResult.ActionType.ACTION_TYPE_INSERT, rows, position,
                notifyType));
    }

    public void replaceItem(int position, T row, PageResult.NotifyType notifyType) {
        items.set(position, row);
        notifyChange(new PageResult<>(new ArrayList<>(items), PageResult.ActionType.ACTION_TYPE_MOD,
                Collections.singletonList(row), position, notifyType));
    }

    private void notifyChange(PageResult<T> result) {
        if (onChangeListener != null && result.notifyType != PageResult.NotifyType.NOTIFY_TYPE_DISABLE) {
            onChangeListener.accept(result);
        }
    }
}
