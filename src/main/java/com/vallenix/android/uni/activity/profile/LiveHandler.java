/*
 * Main-looper handler given to the engine Callback. For messages with what 2 it passes the Long
 * payload to live.invokeAsync, and it ignores every message once the activity's live has been
 * released.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LiveHandler extends Handler{
    private AudioTestActivity activity;

    LiveHandler(AudioTestActivity act, Looper looper) {
        super(looper);
        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (activity.live != null) {
            switch (msg.what) {
                case 2:
                    activity.live.invokeAsync((Long)msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
