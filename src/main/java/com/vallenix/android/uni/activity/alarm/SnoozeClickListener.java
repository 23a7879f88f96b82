/*
 * Closes the alarm page without opening the app; the alarm itself is stopped and its record
 * deleted by the page's onDestroy.
 */
package com.vallenix.android.uni.activity.alarm;

import android.view.View;

final class SnoozeClickListener implements View.OnClickListener {
    private AlarmLiveActivity activity;

    SnoozeClickListener(AlarmLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
