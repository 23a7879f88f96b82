package com.vallenix.android.module.account.login.tourist;

import com.vallenix.android.common.data.BaseData;

/**
 * A tourist login as the server hands it out: the tourist's user id and token.
 */
public class TouristInfo extends BaseData {

    private int userId;
    private String touristToken;

    public int getUserId() {
        return userId;
    }

    public String getTouristToken() {
        return touristToken;
    }
}
