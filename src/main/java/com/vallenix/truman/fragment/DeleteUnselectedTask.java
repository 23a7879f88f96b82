/*
 * Used when select-all is on. It asks the server to delete every favorite except the given
 * unselected ids, and on success drops the locally checked rows and refreshes the fragment.
 */
package com.vallenix.truman.fragment;

import java.util.List;

import unnamed.DeleteFavoritesExceptApi;

final class DeleteUnselectedTask extends DeleteFavoritesExceptApi
{
    private FavoriteSelectFragment fragment;
    private List items;

    DeleteUnselectedTask(FavoriteSelectFragment favoriteSelectFragment, List unSelectedIds, List deleteItems)
    {
        super(unSelectedIds);
        fragment = favoriteSelectFragment;
        items = deleteItems;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onSuccess(Object obj)
    {
        super.onSuccess((Boolean) obj);
        fragment.selectedCount = 0;
        // Only loaded checked rows are removed here; the unchecked rows stay in the list.
        fragment.episodes.removeAll(items);
        fragment.refreshView();
    }
}
