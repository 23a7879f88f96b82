/*
 * Restarts the mic test after a failed result. It logs the retest, resets the views with
 * showStartState, then repeats the start button's sequence: a new Callback, dispatcher and Live,
 * entry into the loopback room, and the testing layout on success. On failure it shows an
 * init-failed toast and releases the new engine.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.Looper;
import android.view.View;

import com.vallenix.truman.data.Ticket;
import com.vallenix.truman.engine.Callback;
import com.vallenix.truman.engine.CoreDispatcher;
import com.vallenix.truman.engine.Live;
import com.vallenix.truman.engine.Registry;

import com.vallenix.android.kuaiji.R;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.DensityUtils;

final class RetestListener implements View.OnClickListener {
    private AudioTestActivity activity;

    RetestListener(AudioTestActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        final AudioTestActivity act = activity;
        Analytics.getInstance().logEvent(act, "fb_my_voice_retest");
        int ret;
        // Resets the icon, titles and buttons before the testing layout replaces them; the start
        // button it shows is hidden again on success.
        act.showStartState();

        Analytics.getInstance().logEvent(act, "fb_my_voice_test_start");
        act.callback = new Callback(new LiveHandler(act, Looper.getMainLooper()));

        act.dispatcher = new CoreDispatcher(act.callback);
        // After the fail path's releaseLive the registry is null, so a fresh one is registered.
        if (act.registry == null) {
            act.registry = new Registry();
            act.registry.registerLive(act);
        }

        act.live = new Live();
        act.live.init(act.dispatcher);
        act.live.registerCallback(act.callback);

        Ticket ticket = new Ticket();
        // Same ticket as the start button; getUser() must return a logged-in user.
        ticket.setId(AccountManager.getInstance().getUser().getId());
        ticket.setType(1);
        ticket.setUserType(2);
        ticket.setHost("127.0.0.1");
        ticket.setTcpPort(1024);
        ticket.setRtpPort(1025);
        ticket.setRtcpPort(1026);
        ticket.setSignature("test");
        ticket.setCookie("test");
        ret = act.live.enterRoom(ticket);
        // A negative return means the room was not entered; zero or more counts as success.
        if(ret < 0)
            act.roomEntered = false;
        else
            act.roomEntered = true;

        if (act.roomEntered) {
            act.live.startTestMic();
            // Set before scheduleVolumeUpdate, which posts nothing while isTesting is false.
            act.isTesting = true;
            act.scheduleVolumeUpdate();

            act.testingTip.setVisibility(View.VISIBLE);
            act.testingTip.setText(act.getString(R.string.in_class_audio_testing_tip));
            act.testNotStartTitle.setVisibility(View.GONE);
            act.testingTitle.setVisibility(View.VISIBLE);
            act.testingTitle.setText(act.getString(R.string.in_class_audio_test_is_sound_available));
            act.testTip.setVisibility(View.VISIBLE);
            act.testTip.setText(act.getText(R.string.in_class_audio_test_if_no_sound_tip));
            act.testStartBtn.setVisibility(View.GONE);
            act.testResultBtnGroup.setVisibility(View.VISIBLE);
            act.testSuccessBtn.setOnClickListener(new TestSuccessListener(act));
            act.testFailBtn.setOnClickListener(new TestFailListener(act));
        } else {
            DensityUtils.toast("初始化失败");
            act.releaseLive();
        }
    }
}
