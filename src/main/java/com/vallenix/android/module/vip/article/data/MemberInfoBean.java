package com.vallenix.android.module.vip.article.data;

import com.vallenix.android.business.moment.bean.Article;

/**
 * The member article column as the user sees it: article count, the last article read, whether
 * push notices are on, and the page explaining them.
 */
public class MemberInfoBean {
    private int totalCount;
    private Article lastReadArticle;
    private boolean pushNotice;
    private String explainUrl;

    public int getTotalCount() {
        return totalCount;
    }

    /** Null when the user has read none. */
    public Article getLastReadArticle() {
        return lastReadArticle;
    }

    public boolean isPushNotice() {
        return pushNotice;
    }

    public String getExplainUrl() {
        return explainUrl;
    }
}
