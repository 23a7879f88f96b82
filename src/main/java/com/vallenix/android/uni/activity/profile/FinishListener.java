/*
 * Click listener that finishes the audio test activity; TestSuccessListener installs it on the
 * start button once a test passes.
 */
package com.vallenix.android.uni.activity.profile;

import android.view.View;

final class FinishListener implements View.OnClickListener {
    private AudioTestActivity activity;

    FinishListener(AudioTestActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
