package com.vallenix.android.business.moment.bean;

/**
 * The head of a user's community home page: the name, how many follow the user and how many the
 * user follows, and whether the signed-in user follows them.
 */
public class UserMainPageInfo {

    private String nickName;
    private int fansNum;
    private int followNum;
    private boolean followed;

    public String getNickName() {
        return nickName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public boolean isFollowed() {
        return followed;
    }
}
