/*
 * Stand-in for Google Analytics for Android (com.google.android.gms.analytics): a tracker. No
 * analytics service is reached: the hits it is given are dropped.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
    }
}
