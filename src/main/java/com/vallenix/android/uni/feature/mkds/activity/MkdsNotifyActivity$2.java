/*
 * Click handler for the enter button of MkdsNotifyActivity, set once the exam info has loaded. If
 * server time is past the exam start plus MkdsInfo.LATE_TIME, the screen switches to its late
 * state instead of entering. Otherwise it logs an event, broadcasts mkds.notify.exam, opens the
 * exam and closes itself.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.view.View;

import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;

import unnamed.ActivityUtils;
import unnamed.Analytics;
import unnamed.ServerTimeLogic;

final class MkdsNotifyActivity$2 implements View.OnClickListener {
    private MkdsNotifyActivity activity;

    MkdsNotifyActivity$2(MkdsNotifyActivity mkdsNotifyActivity) {
        this.activity = mkdsNotifyActivity;
    }

    @Override
    public final void onClick(View view) {
        // The comparison is strict, so a time exactly at start plus LATE_TIME still enters. Server
        // time is used, not the device clock.
        if (ServerTimeLogic.getInstance().getCurrentTime() > this.activity.mkdsInfo.getStartTime() + MkdsInfo.LATE_TIME) {
            this.activity.waitBtn.setVisibility(8);
            this.activity.lateView.setVisibility(0);
            this.activity.btn.setText("我知道了");
            this.activity.btn.setOnClickListener(new MkdsNotifyActivity$3(this.activity));
            return;
        }
        Analytics.getInstance().logEvent(this.activity, "fb_mkds_second_remind_show_normal_enter");
        this.activity.loaderConfig.sendBroadcast("mkds.notify.exam", null);
        ActivityUtils.toMkdsExam(this.activity, this.activity.mkdsInfo);
        this.activity.finish();
    }
}
