/*
 * Requests the next page for DownloadSelectFragment, reaching it through its callback. Without a
 * requestFactory it marks the list fully loaded; otherwise it sets loading and sends a request
 * with the item count as offset, a limit of 10 and a fresh LoadMoreCallback.
 */
package com.vallenix.truman.fragment;

import com.vallenix.android.common.activity.FbActivity;
import unnamed.BaseRequest;
import unnamed.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener
{
    private LoadMoreCallback callback;

    LoadMoreListener(LoadMoreCallback loadMoreCallback) {
        callback = loadMoreCallback;
    }

    @Override
    public final void onLoadMore() {
        DownloadSelectFragment fragment = callback.fragment;
        if (fragment.requestFactory == null) {
            fragment.listView.setAllLoaded();
            return;
        }
        fragment.listView.setLoading(true);
        BaseRequest request = fragment.requestFactory.createRequest(3, fragment.items.size(), 10);
        request.callback = new LoadMoreCallback(fragment);
        request.call((FbActivity) fragment.getActivity());
    }
}
