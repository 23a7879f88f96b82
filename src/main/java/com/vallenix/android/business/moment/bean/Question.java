package com.vallenix.android.business.moment.bean;

import java.io.Serializable;

/**
 * A question of the community: its id, score (the feed cursor) and the user's like on it.
 */
public class Question implements Serializable {
    private long id;
    private long score;
    private boolean isLiked;
    private int likeNum;
    private ExtendInfo extendInfo;

    public long getId() {
        return id;
    }

    public long getScore() {
        return score;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }
}
