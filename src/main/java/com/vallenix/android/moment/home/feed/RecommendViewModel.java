package com.vallenix.android.moment.home.feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.FeedSource;
import unnamed.ItemList;
import unnamed.MutableLiveValue;

/**
 * The items of one recommend tab of the community (by its forum id), loaded page by page from
 * {@link #createFeedSource()}; the list shows what {@link #getItemsLiveData()} holds.
 */
public class RecommendViewModel extends ViewModel {

    private static final String[] TAB_TYPES = {"recommend", "hot", "follow", "answer", "question"};

    public final int forumId;
    private final MutableLiveValue<ItemList<Object>> items = new MutableLiveValue<>();
    /** The items shown: one list, which a page may add to, that the loads fill. */
    private final List<Object> shown = new ArrayList<>();
    /** The items of shown that the loads added; a refresh replaces them. */
    private final List<Object> loaded = new ArrayList<>();
    private final CompositeDisposable loads = new CompositeDisposable();
    private FeedSource feedSource;

    public RecommendViewModel(int forumId) {
        this.forumId = forumId;
    }

    /** The source of the items; the community feed of the forum by default. */
    public FeedSource createFeedSource() {
        return new FeedSource();
    }

    public LiveData<ItemList<Object>> getItemsLiveData() {
        return items;
    }

    /** Loads the first page again. */
    public void refresh() {
        load(0);
    }

    /** Loads the page after the items loaded. */
    public void loadMore() {
        load(loaded.size());
    }

    private void load(int offset) {
        if (feedSource == null) {
            feedSource = createFeedSource();
        }
        FeedSource source = feedSource;
        if (offset == 0) {
            loads.clear();
        }
        loads.add(Single.fromCallable(() -> source.load(forumId, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    if (offset == 0) {
                        shown.removeAll(loaded);
                        loaded.clear();
                    }
                    loaded.addAll(page);
                    shown.addAll(page);
                    items.setValue(new ItemList<>(shown, null, page));
                }, error -> items.setValue(new ItemList<>(shown, error, new ArrayList<>()))));
    }

    @Override
    protected void onCleared() {
        loads.clear();
    }

    /** The kind of feed of a tab: 0 recommend, 1 hot, 2 follow, 3 answer, 4 question. */
    public static String getTabType(int tabId) {
        return tabId >= 0 && tabId < TAB_TYPES.length ? TAB_TYPES[tabId] : "tab" + tabId;
    }

    /** A new id for one visit of a page of that tab kind, such as "follow_3f2a...". */
    public static String generatePageId(int tabId) {
        return getTabType(tabId) + "_" + UUID.randomUUID().toString().replace("-", "");
    }
}
