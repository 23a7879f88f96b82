package com.vallenix.android.business.common.model;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's avatar as the account keeps it: the local copy's url and the avatar's review status.
 */
public class PicUrls extends BaseData {

    private String localAvatarUrl;
    private int status;

    public String getLocalAvatarUrl() {
        return localAvatarUrl;
    }

    public int getStatus() {
        return status;
    }
}
