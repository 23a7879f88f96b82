/*
 * Receives one page from the fragment's paging request. It records the server total, then either
 * marks the list finished on an empty page or appends the episodes and rearms load-more. A fresh
 * FavoriteLoadMoreListener is installed after each non-empty page, so reaching the end again calls
 * the fragment's loadMore.
 */
package com.vallenix.truman.fragment;

import com.vallenix.truman.data.Episode;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.EpisodeListApi;

final class FavoriteLoadCallback extends ApiCallback
{
    final FavoriteSelectFragment fragment;
    private EpisodeListApi request;

    FavoriteLoadCallback(FavoriteSelectFragment fragment, EpisodeListApi task)
    {
        this.fragment = fragment;
        request = task;
    }

    @Override
    public final void onSuccess(Object data)
    {
        List<Episode> episodeList = (List) data;
        super.onSuccess(episodeList);

        // The total is read from the request this callback was built with. It is stored before the
        // emptiness check, so it updates even when the page is empty.
        fragment.totalCount = request.total;

        if (episodeList == null || episodeList.size() == 0)
        {
            fragment.listView.setNoMoreData();
        }
        else
        {
            fragment.addEpisodes(episodeList);
            fragment.updateAdapter();
            fragment.listView.setLoading(false);
            fragment.listView.setOnLoadMoreListener(new FavoriteLoadMoreListener(this));
        }
    }

    @Override
    public void onFailed(ApiError error)
    {
        super.onFailed(error);
        fragment.listView.setLoading(false);
    }
}
