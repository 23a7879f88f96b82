package com.vallenix.android.business.moment.bean;

/**
 * An article of the feed: its id, title, card type, score (the feed cursor), audio, source, and the
 * user's like and favourite on it.
 */
public class Article {
    private long id;
    private String title;
    private int cardType;
    private long score;
    private Audio audio;
    private SourceInfo sourceInfo;
    private ExtendInfo extendInfo;
    private boolean like;
    private int likeNum;
    private boolean favor;

    /** Where the article comes from (a column or account). */
    public static class SourceInfo {
        private long id;

        public long getId() {
            return id;
        }
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public int getCardType() {
        return cardType;
    }

    public long getScore() {
        return score;
    }

    public Audio getAudio() {
        return audio;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }
}
