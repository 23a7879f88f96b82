/*
 * Handles the user confirming sound was heard. It stops and releases a running test, sets result
 * code 2, and shows the normal-result layout with a full-volume mic icon. The start button is
 * relabelled and reused as a finish button through FinishListener.
 */
package com.vallenix.android.uni.activity.profile;

import android.view.View;

import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;

final class TestSuccessListener implements View.OnClickListener{
    private AudioTestActivity activity;

    TestSuccessListener(AudioTestActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEvent(activity,"fb_my_voice_test_ok");
        if (activity.isTesting) {
            activity.isTesting = false;
            activity.stopMicTest();
            activity.releaseLive();
        }
        activity.setResult(2);

        activity.testingTip.setVisibility(View.GONE);
        activity.testingTitle.setVisibility(View.GONE);
        activity.testNotStartTitle.setVisibility(View.VISIBLE);
        activity.testNotStartTitle.setText(activity.getString(R.string.in_class_audio_test_normal));
        // INVISIBLE rather than GONE keeps the tip's space in the layout.
        activity.testTip.setVisibility(View.INVISIBLE);
        activity.testResultBtnGroup.setVisibility(View.GONE);
        activity.testFailBtnGroup.setVisibility(View.GONE);
        activity.micView.setImageResource(R.drawable.mic_blue_volume_10);
        activity.testStartBtn.setVisibility(View.VISIBLE);
        activity.testStartBtn.setText(activity.getString(R.string.in_class_audio_test_ok));
        activity.testStartBtn.setOnClickListener(new FinishListener(activity));
    }
}
