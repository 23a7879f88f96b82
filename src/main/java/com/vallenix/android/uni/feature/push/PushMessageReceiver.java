/*
 * Receives broadcasts and reports each one to the analytics push helper. When the intent carries a
 * MiPushMessage under "push.message", it passes that message's extras to
 * PkRoomInviteManager.handleOpenParams.
 */
package com.vallenix.android.uni.feature.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.Serializable;

import unnamed.PkRoomInviteManager;

public class PushMessageReceiver extends BroadcastReceiver {

    public void handlePushMessage(MiPushMessage message) {
        PkRoomInviteManager.handleOpenParams(message.getExtra());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before any check, so even intents that are ignored afterwards are reported.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction() == null) {
            return;
        }

        // If the extra is missing, or holds a Serializable of another type, processing ends with
        // no action.
        Serializable message = intent.getSerializableExtra("push.message");
        if (message == null) {
            return;
        }

        if (message instanceof MiPushMessage) {
            handlePushMessage((MiPushMessage) message);
        }
    }
}
