/*
 * Forwards each end-of-list event to the fragment held by its callback, which requests the next
 * page.
 */
package com.vallenix.truman.fragment;

import unnamed.OnLoadMoreListener;

final class FavoriteLoadMoreListener
        implements OnLoadMoreListener
{
    private FavoriteLoadCallback callback;

    FavoriteLoadMoreListener(FavoriteLoadCallback c)
    {
        callback = c;
    }

    @Override
    public final void onLoadMore()
    {
        callback.fragment.loadMore();
    }
}
