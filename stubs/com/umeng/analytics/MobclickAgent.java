/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics): takes events and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
