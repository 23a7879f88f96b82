/*
 * Click handler set in the late state of MkdsNotifyActivity; it only leaves the screen through
 * onBackPressed.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import android.view.View;

final class MkdsNotifyActivity$3 implements View.OnClickListener {
    private MkdsNotifyActivity activity;

    MkdsNotifyActivity$3(MkdsNotifyActivity mkdsNotifyActivity) {
        this.activity = mkdsNotifyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
