/*
 * Handles a load-more page for DownloadSelectFragment: a null or empty list marks the list fully
 * loaded, otherwise the episodes are appended and redrawn. After data or a failure it clears
 * loading and installs a new LoadMoreListener for the next page.
 */
package com.vallenix.truman.fragment;

import java.util.List;

import unnamed.ApiError;
import unnamed.ApiCallback;

final class LoadMoreCallback extends ApiCallback
{
    final DownloadSelectFragment fragment;

    LoadMoreCallback(DownloadSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        List episodes = (List) data;
        super.onSuccess(episodes);
        if (episodes == null || episodes.size() == 0) {
            fragment.listView.setAllLoaded();
            return;
        }
        fragment.loadItems(episodes);
        fragment.refreshAdapter();
        fragment.listView.setLoading(false);
        fragment.listView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public final void onFailed(ApiError error) {
        super.onFailed(error);
        fragment.listView.setLoading(false);
        fragment.listView.setOnLoadMoreListener(new LoadMoreListener(this));
    }
}
