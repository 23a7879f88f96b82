/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.push.service.XMPushService): the push service. It
 * keeps no connection, as no push server is reached; its jobs run on the main thread.
 */
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

public class XMPushService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    /** A job that stops the connection for a reason code. */
    public class g implements Runnable {

        public final int reason;
        public final Exception error;

        public g(int reason, Exception error) {
            this.reason = reason;
            this.error = error;
        }

        @Override
        public void run() {
            connected = false;
        }
    }

    /** Whether the device is in extreme power saving mode (MIUI's "EXTREME_POWER_MODE_ENABLE"). */
    public static boolean a(XMPushService service) {
        return Settings.System.getInt(service.getContentResolver(), "EXTREME_POWER_MODE_ENABLE", 0) == 1;
    }

    /** Runs a job of the service. */
    public void a(g job) {
        handler.post(job);
    }

    /** Connects again; force also when it looks connected. */
    public void a(boolean force) {
        connected = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
