/*
 * Post search results that differ from the base only in the adapter: each list it creates is a
 * SearchPostListAdapter built from the given config and data source.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.search;

import com.vallenix.android.moment.search.post.SearchPostsFragment;

import unnamed.DataSource;
import unnamed.PagedRecyclerAdapter;
import unnamed.PostListAdapter;
import unnamed.SearchPostListAdapter;

public class ZJSearchPostsFragment extends SearchPostsFragment {
    @Override
    public PostListAdapter createPostListAdapter(PagedRecyclerAdapter.AdapterConfig adapterConfig, DataSource dataSource) {
        return new SearchPostListAdapter(adapterConfig, dataSource);
    }
}
