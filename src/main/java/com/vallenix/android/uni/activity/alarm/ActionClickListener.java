/*
 * Handles the alarm screen's action button: it silences the alarm through AlarmDb, closes the
 * AlarmLiveActivity it was built with, opens the app's launcher entry and tells local listeners
 * that the button was pressed.
 */
package com.vallenix.android.uni.activity.alarm;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import unnamed.AlarmDb;
import unnamed.LectureRouter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;

final class ActionClickListener implements View.OnClickListener {
    private AlarmLiveActivity activity;

    ActionClickListener(AlarmLiveActivity activity) {
        this.activity = activity;
    }

    // Opens the app's launch entry and broadcasts that the alarm action was taken.
    @Override
    public final void onClick(View view) {
        // The alarm is stopped and the screen finished before anything else, so a failure in the
        // launch steps below still leaves the alarm silenced and the page closed.
        AlarmDb.getInstance().stop();
        this.activity.finish();
        try {
            PackageManager packageManager = this.activity.getPackageManager();
            if (packageManager != null) {
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(this.activity.getPackageName());
                if (launchIntentForPackage != null) {
                    LectureRouter.startIntent(this.activity, launchIntentForPackage, true);
                }
                // The broadcast goes out even when the package has no launch intent; only a null
                // PackageManager or an exception skips it.
                Intent intent = new Intent();
                intent.setAction("alarm_action_btn_click");
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
            }
        } catch (Exception e) {
            Logger.logException(this.activity, e);
        }
    }
}
