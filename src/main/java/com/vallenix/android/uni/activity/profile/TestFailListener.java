/*
 * Handles the user reporting no sound. It stops and releases a running test, sets result code 1,
 * and shows the abnormal-result layout with confirm and retest buttons. It also logs the device
 * model with a fail label.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.Build;
import android.view.View;

import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;

final class TestFailListener implements View.OnClickListener{
    private AudioTestActivity activity;

    TestFailListener(AudioTestActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEvent(activity,"fb_my_voice_test_not_ok");
        // isTesting is cleared before teardown, and stopMicTest must precede releaseLive, which
        // nulls live.
        if (activity.isTesting) {
            activity.isTesting = false;
            activity.stopMicTest();
            activity.releaseLive();
        }
        activity.setResult(1);
        activity.testingTip.setVisibility(View.GONE);
        activity.testingTitle.setVisibility(View.GONE);
        activity.testNotStartTitle.setVisibility(View.VISIBLE);
        activity.testNotStartTitle.setText(activity.getString(R.string.in_class_audio_test_abnormal));
        activity.testTip.setText(activity.getString(R.string.in_class_audio_test_abnormal_tip));
        activity.testResultBtnGroup.setVisibility(View.GONE);
        activity.testFailBtnGroup.setVisibility(View.VISIBLE);
        //confirm btn
        activity.confirmBtn.setOnClickListener(new ConfirmFinishListener(activity));
        //retest btn
        activity.retestBtn.setOnClickListener(new RetestListener(activity));
        activity.micView.setImageResource(R.drawable.audio_test_abnormal);
        Analytics.getInstance().logEventWithLabel("fb_dev_audio_test", "fail", Build.MODEL);
    }
}
