/*
 * Shows posts that match a keyword, which arrives in one of two ways. Either search sets it on
 * this fragment, or, when the view is made later, the fragment copies the last keyword kept by its
 * SearchActivity. load needs the adapter, so search only loads once onViewCreated has built it;
 * before that the keyword is stored and onViewCreated loads it. Each load marks an initial loading
 * state and passes the reply to the adapter's one-page observer.
 */
package com.vallenix.android.moment.search.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.search.SearchActivity;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.paging2.PagingFooterAdapter;

import unnamed.DataSource;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;
import unnamed.PagedRecyclerAdapter;
import unnamed.PostListAdapter;

/**
 * The posts whose text holds the searched keyword.
 */
public class SearchPostsFragment extends Fragment {

    public RecyclerView recyclerView;
    public PostListAdapter adapter;
    public String keyword;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built through the overridable factory, with load as both config callbacks, like the user
        // posts list but with a search data source.
        adapter = createPostListAdapter(new PagedRecyclerAdapter.AdapterConfig(
                new PagingFooterAdapter.DefaultFooterViewFactory(), unused -> load(), unused -> load()),
                new DataSource("search", "search"));
        recyclerView.setAdapter(adapter);
        // A page that opens after a search searches the page's keyword.
        if (keyword == null && getActivity() instanceof SearchActivity) {
            // A keyword already set by search is kept. For example, search("a") called before the
            // view exists stays "a" whatever the activity holds.
            keyword = ((SearchActivity) getActivity()).keyword;
        }
        // With no keyword yet, nothing is requested, so the list stays empty until the first
        // search.
        if (keyword != null) {
            load();
        }
    }

    /** The list of the posts found; apps may supply their own. */
    public PostListAdapter createPostListAdapter(PagedRecyclerAdapter.AdapterConfig adapterConfig, DataSource dataSource) {
        return new PostListAdapter(adapterConfig, dataSource);
    }

    /** Searches the keyword now, or when the list is shown. */
    public void search(String keyword) {
        this.keyword = keyword;
        // Before onViewCreated the adapter is still null; the stored keyword is then loaded there.
        if (adapter != null) {
            load();
        }
    }

    public void load() {
        // The loading state is set before the request so the list shows it while the search runs.
        adapter.updateLoadState(new LoadState.LoadingState(LoadType.INIT));
        MomentApi.getInstance().searchPosts(keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostListAdapter.onePageObserver(adapter, LoadType.INIT, false));
    }
}
