package unnamed;

import com.vallenix.android.paging2.LoadType;

import java.util.List;

/**
 * A view model that loads a list page by page: {@link #loadData} loads the page at a key, and
 * {@link #getNextKey} says where the page after it starts.
 */
public abstract class PagingDataSource<T, K> extends kx {

    /** Hears the outcome of one page's load. */
    public interface LoadCallback<T> {
        void onSuccess(List<T> page);

        void onError(Throwable e);
    }

    /** The key of the first page. */
    public abstract K getInitialKey();

    public abstract void loadData(LoadType loadType, K key, int limit, LoadCallback<T> callback);

    /** The key of the page after the page loaded at this key. */
    public abstract K getNextKey(K key, List<T> page);
}
