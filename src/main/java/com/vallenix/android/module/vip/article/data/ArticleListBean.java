package com.vallenix.android.module.vip.article.data;

import com.vallenix.android.business.moment.bean.Article;

/**
 * An article of the member article list. The local fields are set on the device: whether it is
 * unread, and the member state it is shown with.
 */
public class ArticleListBean {
    private Article articleSummary;
    private boolean unread;
    private boolean localMember;
    private int localMemberType;
    private boolean localHasAudition;
    /** Sent by the server: the article may be listened to without the membership. */
    private boolean hasAudition;

    public Article getArticleSummary() {
        return articleSummary;
    }

    public boolean isHasAudition() {
        return hasAudition;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isLocalMember() {
        return localMember;
    }

    public boolean isLocalHasAudition() {
        return localHasAudition;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setLocalMember(boolean localMember) {
        this.localMember = localMember;
    }

    public int getLocalMemberType() {
        return localMemberType;
    }

    public void setLocalMemberType(int localMemberType) {
        this.localMemberType = localMemberType;
    }

    public void setLocalHasAudition(boolean localHasAudition) {
        this.localHasAudition = localHasAudition;
    }
}
