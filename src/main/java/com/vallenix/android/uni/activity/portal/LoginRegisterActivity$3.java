/*
 * Long-press handler on the logo that copies the device id to the clipboard as plain text, shows
 * it in a toast and tells DebugHelper.
 */
package com.vallenix.android.uni.activity.portal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import unnamed.DebugHelper;
import unnamed.DownloadSettings;

final class LoginRegisterActivity$3 implements View.OnLongClickListener {
    private LoginRegisterActivity activity;

    LoginRegisterActivity$3(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        String deviceId = DownloadSettings.getInstance().getDeviceId();
        String msg = String.format("设备号 %s 已经复制到粘贴板", deviceId);
        // Duration 1 is Toast.LENGTH_LONG; the message says the device id was copied to the
        // clipboard.
        Toast.makeText(activity, msg, 1).show();
        ClipboardManager manager = (ClipboardManager) activity.getBaseContext()
                .getSystemService("clipboard");
        manager.setPrimaryClip(ClipData.newPlainText("", deviceId));
        DebugHelper.getInstance().onDeviceIdCopied();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
