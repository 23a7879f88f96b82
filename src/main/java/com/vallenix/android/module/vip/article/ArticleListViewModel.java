package com.vallenix.android.module.vip.article;

import unnamed.ArticleApi;
import unnamed.dx;
import androidx.lifecycle.ViewModel;

/**
 * State of a member article list (daily reading).
 */
public class ArticleListViewModel extends ViewModel {

    /**
     * Confirms the list as read on the server: the holder gets true when every article is marked
     * read, false when the server refused or the request failed.
     */
    public dx<Boolean> requestConfirm() {
        dx<Boolean> result = new dx<>();
        ArticleApi.getService().markAllRead().y0(
                rsp -> result.p(rsp.getData() != null && rsp.getData()),
                throwable -> result.p(false));
        return result;
    }
}
