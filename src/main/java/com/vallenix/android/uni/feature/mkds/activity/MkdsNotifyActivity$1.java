/*
 * Click handler for the wait button of MkdsNotifyActivity: it logs an analytics event and then
 * leaves the screen through onBackPressed.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.view.View;

import unnamed.Analytics;

final class MkdsNotifyActivity$1 implements View.OnClickListener {
    private MkdsNotifyActivity activity;

    MkdsNotifyActivity$1(MkdsNotifyActivity mkdsNotifyActivity) {
        this.activity = mkdsNotifyActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEvent(this.activity, "fb_mkds_second_remind_show_normal_neglect");
        this.activity.onBackPressed();
    }
}
