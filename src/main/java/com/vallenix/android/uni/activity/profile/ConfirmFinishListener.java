/*
 * Click listener that finishes the audio test activity; TestFailListener installs it on the
 * confirm button.
 */
package com.vallenix.android.uni.activity.profile;

import android.view.View;

final class ConfirmFinishListener implements View.OnClickListener {
    private AudioTestActivity activity;

    ConfirmFinishListener(AudioTestActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
