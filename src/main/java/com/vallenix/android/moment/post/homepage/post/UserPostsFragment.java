/*
 * Lists a user's posts in a paged post adapter that here gets the whole list from one request. The
 * view is created bare, and the adapter is built in onViewCreated with load as both of its config
 * callbacks. load first marks an initial loading state, then hands the reply to the adapter's
 * one-page observer. updatePost reloads the whole list when the changed post is among those shown.
 */
package com.vallenix.android.moment.post.homepage.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.common.fragment.FbFragment;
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
 * A user's posts (argument "user.id"), newest first, on the user's home page.
 */
public class UserPostsFragment extends FbFragment {

    public RecyclerView recyclerView;
    public PostListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks in the config call load, so whichever one the adapter fires, the full
        // list is requested again.
        adapter = new PostListAdapter(new PagedRecyclerAdapter.AdapterConfig(
                new PagingFooterAdapter.DefaultFooterViewFactory(), unused -> load(), unused -> load()),
                new DataSource("userHome", "userHome"));
        recyclerView.setAdapter(adapter);
        load();
    }

    public long getUserId() {
        // A missing "user.id" argument reads as 0; no arguments at all throws.
        return requireArguments().getLong("user.id");
    }

    /** Loads the user's posts; the server sends them in one page. */
    public void load() {
        // Each call, including those from the adapter's callbacks, is marked as an INIT load
        // before the request goes out.
        adapter.updateLoadState(new LoadState.LoadingState(LoadType.INIT));
        MomentApi.getInstance().listUserPosts(getUserId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostListAdapter.onePageObserver(adapter, LoadType.INIT, true));
    }

    /** A post changed elsewhere: the list is loaded again when it shows that post. */
    public void updatePost(Post post) {
        // updatePost may be called before onViewCreated has built the adapter; there is then no
        // list to compare against.
        if (adapter == null) {
            return;
        }
        // The loop stops at the first position where getItem returns null, so it relies on getItem
        // giving null past the last post.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            if (adapter.getItem(i).getId() == post.getId()) {
                // One match is enough: the whole list is fetched again rather than the single row
                // being updated.
                load();
                return;
            }
        }
    }
}
