package com.vallenix.android.business.moment.bean;

/**
 * A post of the community: its id, score (the feed cursor), the user's relation to its author,
 * the user's like and favourite on it, its text and its author's name.
 */
public class Post {
    private long id;
    private long score;
    private int userRelation;
    private ExtendInfo extendInfo;
    private boolean liked;
    private int likeNum;
    private boolean favored;
    private String content;
    private String nickName;

    /** A picture of a post. */
    public static class PicRet {
        private String largeUrl;

        public String getLargeUrl() {
            return largeUrl;
        }
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public long getScore() {
        return score;
    }

    public int getUserRelation() {
        return userRelation;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean getFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }
}
