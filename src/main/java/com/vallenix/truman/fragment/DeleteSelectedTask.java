/*
 * Deletes the favorites with the given ids through the inherited request. On success it removes
 * the matching rows from the fragment's list and refreshes the fragment.
 */
package com.vallenix.truman.fragment;

import java.util.List;

import unnamed.DeleteFavoritesApi;

final class DeleteSelectedTask extends DeleteFavoritesApi
{
    private FavoriteSelectFragment fragment;
    private List items;

    DeleteSelectedTask(FavoriteSelectFragment favoriteSelectFragment, List ids, List deleteItems)
    {
        super(ids);
        fragment = favoriteSelectFragment;
        items = deleteItems;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onSuccess(Object obj)
    {
        super.onSuccess((Boolean) obj);
        // The count is zeroed before refreshView, so the delete button is redrawn disabled with
        // its plain label.
        fragment.selectedCount = 0;
        fragment.episodes.removeAll(items);
        fragment.refreshView();
    }
}
