package com.vallenix.android.module.vip.article;

import unnamed.ArticleApi;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of a member article list (daily reading).
 */
public class ArticleListViewModel extends ViewModel {

    /**
     * Confirms the list as read on the server: the holder gets true when every article is marked
     * read, false when the server refused or the request failed.
     */
    public MutableLiveData<Boolean> requestConfirm() {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ArticleApi.getService().markAllRead().subscribe(
                rsp -> result.postValue(rsp.getData() != null && rsp.getData()),
                throwable -> result.postValue(false));
        return result;
    }
}
