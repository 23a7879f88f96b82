package com.vallenix.android.business.moment.bean;

import java.io.Serializable;

/**
 * A community that posts go to, and whether the user has joined it.
 */
public class CommunityInfo implements Serializable {
    private int id;
    private boolean hasJoinCommunity;

    public int getId() {
        return id;
    }

    public boolean isHasJoinCommunity() {
        return hasJoinCommunity;
    }
}
