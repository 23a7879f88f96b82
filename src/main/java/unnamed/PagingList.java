/*
 * Shows a paged data source in a RecyclerView: the builder collects the parts, and the constructor
 * chains an optional header adapter, the row adapter and a footer into one MergeAdapter.
 * loadFirstPage and loadNextPage request pages through the data source's loadPage and share two
 * flags: loading stops a second load from starting while one is pending, and hasNext, set from
 * each page's size, stops next-page loads after a short page. Scrolling down to the bottom calls
 * loadNextPage, and the footer's retry buttons call the same two methods. Each change the data
 * source reports redraws the row adapter.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.paging2.PagingFooterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that shows a {@link PagingDataSource} page by page: the head row, the rows, and a footer
 * that tells the loads' state (loading, empty, failed with retry, no more). The next page loads
 * when the list is scrolled to its end.
 */
public class PagingList<T, K> {

    /**
     * A page shorter than this is taken as the last one: 20 rows leaves hasNext true, and 19 sets
     * it false.
     */
    public static final int PAGE_SIZE = 20;

    public final RecyclerView recyclerView;
    public final PagingDataSource<T, K> dataSource;
    public final PagingFooterAdapter footerAdapter;
    /**
     * Set when a load starts and cleared in its callback; both load methods return at once while
     * it is set.
     */
    public boolean loading;
    /**
     * Starts false, so loadNextPage does nothing until a first page of at least PAGE_SIZE rows has
     * loaded.
     */
    public boolean hasNext;

    /** Sets up a paged list; build() puts it into its RecyclerView. */
    public static class Builder<T, K> {
        public Context context;
        public RecyclerView recyclerView;
        public PagingDataSource<T, K> dataSource;
        public RecyclerView.Adapter<?> headerAdapter;
        public RecyclerView.Adapter<?> adapter;
        public PagingFooterAdapter.ViewHolderFactory footerViewFactory = new PagingFooterAdapter.DefaultFooterViewFactory();
        public boolean autoLoad = true;

        public Builder<T, K> setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder<T, K> setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder<T, K> setDataSource(PagingDataSource<T, K> dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder<T, K> setHeaderAdapter(RecyclerView.Adapter<?> headerAdapter) {
            this.headerAdapter = headerAdapter;
            return this;
        }

        /** The adapter of the rows; it reads them from the data source. */
        public Builder<T, K> setAdapterProvider(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T, K> setFooterViewFactory(PagingFooterAdapter.ViewHolderFactory footerViewFactory) {
            this.footerViewFactory = footerViewFactory;
            return this;
        }

        /** Whether build() loads the first page itself; otherwise the page calls loadFirstPage. */
        public Builder<T, K> setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return this;
        }

        public PagingList<T, K> build() {
            PagingList<T, K> list = new PagingList<>(this);
            // The first page is requested right after construction, once the scroll listener and
            // adapters are in place.
            if (autoLoad) {
                list.loadFirstPage();
            }
            return list;
        }
    }

    /**
     * recyclerView, dataSource and adapter must be set before build(), because the constructor
     * calls methods on each of them.
     */
    public PagingList(Builder<T, K> builder) {
        recyclerView = builder.recyclerView;
        dataSource = builder.dataSource;
        // Retry after a failed first load runs loadFirstPage again, and retry after a failed next
        // load runs loadNextPage; the lambdas ignore their argument.
        footerAdapter = new PagingFooterAdapter(builder.footerViewFactory, v -> loadFirstPage(),
                v -> loadNextPage(), builder.footerViewFactory::isCompact);
        // The list order is the screen order: header, rows, footer. MergeAdapter's view types
        // encode each part's index, so this order must not change after construction.
        List<RecyclerView.Adapter<?>> parts = new ArrayList<>();
        if (builder.headerAdapter != null) {
            parts.add(builder.headerAdapter);
        }
        parts.add(builder.adapter);
        parts.add(footerAdapter);
        // Every reported change, whatever its kind, redraws the whole row adapter. Changes marked
        // NOTIFY_TYPE_DISABLE never reach this listener, because the data source filters them out.
        dataSource.setOnChangeListener(result -> builder.adapter.notifyDataSetChanged());
        // A layout manager set beforehand is kept; otherwise a vertical LinearLayoutManager is
        // built with the builder's context.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        }
        recyclerView.setAdapter(new MergeAdapter(parts));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) false means the
                // bottom is reached. Layout passes that report dy 0 never trigger a load.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Unlike loadNextPage, this does not check hasNext, so it also reloads a list that has
     * finished.
     */
    public void loadFirstPage() {
        if (loading) {
            return;
        }
        loading = true;
        // The footer switches to loading before the request is sent, so a source that answers
        // synchronously still ends in the result state.
        footerAdapter.updateLoadState(new LoadState.LoadingState(LoadType.INIT));
        K key = dataSource.initialKey();
        dataSource.loadPage(LoadType.INIT, key, PAGE_SIZE, new PagingDataSource.Callback<T>() {
            @Override
            public void onSuccess(com.vallenix.android.paging2.PageResult<T> page) {
                loading = false;
                hasNext = page.changedData.size() >= PAGE_SIZE;
                // The next key is derived from the key just loaded and its rows; setItems stores
                // it as currentKey, which loadNextPage reads.
                dataSource.setItems(page.changedData, dataSource.nextKey(key, page.changedData));
                // The second argument is false only for an empty first page.
                footerAdapter.updateLoadState(new LoadState.ResultState(LoadType.INIT,
                        !page.changedData.isEmpty(), hasNext));
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                footerAdapter.updateLoadState(new LoadState.ErrorState(LoadType.INIT, false, e));
            }
        });
    }

    /** Loads the page after the rows, unless one is loading or the last page is in. */
    public void loadNextPage() {
        if (loading || !hasNext) {
            return;
        }
        loading = true;
        footerAdapter.updateLoadState(new LoadState.LoadingState(LoadType.NEXT));
        // This is the key stored by the last setItems or insertItems call.
        K key = dataSource.getCurrentKey();
        dataSource.loadPage(LoadType.NEXT, key, PAGE_SIZE, new PagingDataSource.Callback<T>() {
            @Override
            public void onSuccess(com.vallenix.android.paging2.PageResult<T> page) {
                loading = false;
                hasNext = page.changedData.size() >= PAGE_SIZE;
                // New rows are appended at the end: with 40 rows loaded, the page is inserted at
                // position 40.
                dataSource.insertItems(dataSource.getItems().size(), page.changedData,
                        dataSource.nextKey(key, page.changedData), com.vallenix.android.paging2.PageResult.NotifyType.NOTIFY_TYPE_ITEM);
                footerAdapter.updateLoadState(new LoadState.ResultState(LoadType.NEXT, true, hasNext));
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                footerAdapter.updateLoadState(new LoadState.ErrorState(LoadType.NEXT, true, e));
            }
        });
    }

    /** The adapters one after the other as one list; a change in any redraws the whole list. */
    public static class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A merged view type is the part index times TYPE_SPAN plus the part's own type. For
         * example, type 10005 of part 2 becomes 2*1048576+10005=2107157; dividing by TYPE_SPAN
         * gives back 2, and the remainder gives back 10005. This works only while each part's
         * types stay in 0 to TYPE_SPAN-1.
         */
        private static final int TYPE_SPAN = 1 << 20;

        public final List<RecyclerView.Adapter<RecyclerView.ViewHolder>> parts = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public MergeAdapter(List<RecyclerView.Adapter<?>> adapters) {
            for (RecyclerView.Adapter<?> adapter : adapters) {
                parts.add((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter);
                // Each kind of change in a part becomes a full data-set change of the merged list,
                // so the part's local positions never have to be shifted by the counts of the
                // parts before it.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (RecyclerView.Adapter<RecyclerView.ViewHolder> part : parts) {
                count += part.getItemCount();
            }
            return count;
        }

        /** The part at a position, and the position within it, as {part, local}. */
        private int[] locate(int position) {
            // With part counts 1, 40 and 1, position 41 becomes 40 after the header; 40 is not
            // below 40, so it becomes 0 and gives {2, 0}, the footer. A position past the total
            // throws.
            for (int i = 0; i < parts.size(); i++) {
                int count = parts.get(i).getItemCount();
                if (position < count) {
                    return new int[]{i, position};
                }
                position -= count;
            }
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getItemViewType(int position) {
            int[] at = locate(position);
            return at[0] * TYPE_SPAN + parts.get(at[0]).getItemViewType(at[1]);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The part index comes from the type that getItemViewType encoded, so the part that
            // owns the row also builds its holder.
            return parts.get(viewType / TYPE_SPAN).onCreateViewHolder(parent, viewType % TYPE_SPAN);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            // The part found here is the same one that built the holder, because its view type
            // carried the same part index.
            parts.get(at[0]).onBindViewHolder(holder, at[1]);
        }
    }
}
