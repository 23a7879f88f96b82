/*
 * Pages the likes list from FavoriteApi.listLikes with the same score cursor as the favorites view
 * model, but sends no type filter.
 */
package com.vallenix.android.moment.post.homepage.favorite;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.List;

import unnamed.BaseListViewModel;
import unnamed.EmptyChecker;
import unnamed.FavoriteApi;
import unnamed.ListState;
import unnamed.PageCallback;

public class UserLikeViewModel extends BaseListViewModel<Favorite, Long> {
    @Override
    public Long getInitKey() {
        return 0L;
    }

    @Override
    public Long getNextKey(Long last, List<Favorite> empty) {
        // The parameter is the page just loaded. When it is null or empty the cursor goes back to
        // 0; otherwise it becomes the last entry's score.
        return (EmptyChecker.isEmptyCollection(empty)) ? 0L : empty.get(empty.size() - 1).getScore();
    }

    @Override
    public void loadData(Long cursor, int offset, PageCallback<Favorite> callback) {
        // The cursor and offset go straight to the service. Failures reach the callback after the
        // base observer's own handling.
        FavoriteApi.getService().listLikes(cursor, offset)
                .subscribe(new ApiObserverNew<BaseRsp<List<Favorite>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        callback.onFailed(e);
                    }

                    @Override
                    public void onSuccess(BaseRsp<List<Favorite>> rsp) {
                        callback.onLoaded(rsp.getData());
                    }
                });
    }

    /**
     * Reloads only when there is no list state or its list is empty, so switching tabs keeps a
     * filled list as it is.
     */
    public void loadIfEmpty() {
        if (null == getListLiveData() || null == getListLiveData().getValue() ||
                EmptyChecker.isEmptyCollection(((ListState) getListLiveData().getValue()).list)) {
            refresh();
        }
    }
}
