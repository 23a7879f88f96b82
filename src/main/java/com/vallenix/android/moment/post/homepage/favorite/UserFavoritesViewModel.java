/*
 * Pages the favorites list from FavoriteApi, limited to item types 1, 3 and 5. It uses the score
 * of each page's last entry as the cursor for the next page.
 */
package com.vallenix.android.moment.post.homepage.favorite;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.List;
import java.util.Locale;

import unnamed.BaseListViewModel;
import unnamed.EmptyChecker;
import unnamed.FavoriteApi;
import unnamed.ListState;
import unnamed.PageCallback;
import unnamed.StringUtils;

public class UserFavoritesViewModel extends BaseListViewModel<Favorite, Long> {
    @Override
    public Long getInitKey() {
        return 0L;
    }

    @Override
    public Long getNextKey(Long last, List<Favorite> result) {
        // A null or empty page sets the cursor back to 0, the same as the first key. Otherwise a
        // page whose last entry scores 1500 sends 1500 as the next cursor.
        return (EmptyChecker.isEmptyCollection(result)) ? 0L : result.get(result.size() - 1).getScore();
    }

    @Override
    public void loadData(Long cursor, int offset, PageCallback<Favorite> callback) {
        int[] types = {1, 3, 5};
        // Wraps the comma-joined type codes in square brackets to form the filter parameter.
        String typesStr = String.format(Locale.getDefault(), "[%s]", StringUtils.join(types, ','));
        FavoriteApi.getService().listFavorites(cursor, typesStr, offset)
                .subscribe(new ApiObserverNew<BaseRsp<List<Favorite>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // The base observer handles the failure first, then the pager is told the
                        // page failed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onSuccess(BaseRsp<List<Favorite>> rsp) {
                        callback.onLoaded(rsp.getData());
                    }
                });
    }

    /**
     * Refreshes only when there is no list state or its list is empty, so returning to this tab
     * keeps pages already loaded.
     */
    public void loadIfEmpty() {
        if (null == getListLiveData() || null == getListLiveData().getValue() ||
                EmptyChecker.isEmptyCollection(((ListState) getListLiveData().getValue()).list)) {
            refresh();
        }
    }
}
