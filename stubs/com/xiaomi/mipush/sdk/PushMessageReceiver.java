/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): the receiver that the SDK hands push
 * messages to. A message arrives as the "push.message" extra; "push.clicked" tells a clicked
 * notification from an arrived one. No push service is reached.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String EXTRA_MESSAGE = "push.message";
    static final String EXTRA_CLICKED = "push.clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(message instanceof MiPushMessage)) {
            return;
        }
        if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        } else {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
