package com.easemob.helpdeskdemo.statistics;

import android.content.Context;

import unnamed.Analytics;

/**
 * The chat's statistics hook: its events go to the app's analytics.
 */
public class MobclickAgent {

    public void onEvent(Context context, String eventId) {
        Analytics.getInstance().logEvent(context, eventId);
    }
}
