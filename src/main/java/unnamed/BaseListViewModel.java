package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page: each page is asked for with a key (the first from
 * {@link #getInitKey()}, the next from the last key and the page loaded) and the count of items
 * already shown. The list shows what {@link #getListLiveData()} holds.
 */
public abstract class BaseListViewModel<T, K> extends ViewModel {

    private final MutableLiveData<ListState<T>> listLiveData = new MutableLiveData<>();
    private K nextKey;
    private boolean loading;
    /** Counts the refreshes, so that a page of an older list is dropped. */
    private int generation;

    public abstract K getInitKey();

    public abstract K getNextKey(K last, List<T> result);

    public abstract void loadData(K key, int offset, PageCallback<T> callback);

    public MutableLiveData<ListState<T>> getListLiveData() {
        return listLiveData;
    }

    /** Loads the first page again. */
    public void refresh() {
        generation++;
        loading = false;
        nextKey = getInitKey();
        load(new ArrayList<>());
    }

    /** Loads the page after the items shown, unless one is loading or none follows. */
    public void loadMore() {
        ListState<T> state = listLiveData.getValue();
        if (state == null) {
            refresh();
        } else if (state.hasNext || state.error != null) {
            load(new ArrayList<>(state.list));
        }
    }

    private void load(List<T> shown) {
        if (loading) {
            return;
        }
        loading = true;
        final int loadGeneration = generation;
        final K key = nextKey;
        loadData(key, shown.size(), new PageCallback<T>() {
            @Override
            public void onLoaded(List<T> page) {
                if (loadGeneration != generation) {
                    return;
                }
                loading = false;
                boolean hasNext = page != null && !page.isEmpty();
                if (page != null) {
                    shown.addAll(page);
                }
                nextKey = getNextKey(key, page);
                listLiveData.postValue(new ListState<>(shown, hasNext, null));
            }

            @Override
            public void onFailed(Throwable error) {
                if (loadGeneration != generation) {
                    return;
                }
                loading = false;
                listLiveData.postValue(new ListState<>(shown, true, error));
            }
        });
    }
}
