/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.channel.commonutils.logger.b, a shrunk name): its
 * logger, writing to Android's log.
 */
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public class b {

    public static void a(String message) {
        Log.i("MiPush", message);
    }
}
