/*
 * Buy button click handler: opens payment for the class id in the activity's info, passing
 * "secretPaper", then logs fb_mijuan_pay. info is read at click time.
 */
package com.vallenix.android.uni.feature.mijuan;

import android.view.View;

import unnamed.Analytics;
import unnamed.Navigator;

final class MijuanDetailActivity$1 implements View.OnClickListener {
    private MijuanDetailActivity activity;

    MijuanDetailActivity$1(MijuanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openPay(activity, this.activity.info.getClassId(), "secretPaper");
        Analytics.getInstance().logEvent(activity, "fb_mijuan_pay");
    }
}
