/*
 * Runs a microphone self-test screen. A start click builds a Live engine, enters a room with a
 * fixed loopback Ticket, starts mic testing and switches the views to ask whether sound is heard.
 * While isTesting is true, scheduleVolumeUpdate and VolumeHandler form a polling loop that samples
 * the input level and swaps the mic icon every 100 ms. The success and fail listeners and the
 * dialog branches of handleIntent stop a running test the same way: stopMicTest before
 * releaseLive, with isTesting cleared. Fields are package-visible so the listener and handler
 * classes can drive them directly.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.truman.data.Ticket;
import com.vallenix.truman.engine.Callback;
import com.vallenix.truman.engine.CoreDispatcher;
import com.vallenix.truman.engine.Live;
import com.vallenix.truman.engine.Registry;

import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.ReceiverBuilder;

public class AudioTestActivity extends BaseActivity {

    @ViewId(R.id.btn_test_start)
    TextView testStartBtn;
    @ViewId(R.id.btn_group_test_result)
    ViewGroup testResultBtnGroup;
    @ViewId(R.id.btn_test_success)
    ViewGroup testSuccessBtn;
    @ViewId(R.id.btn_test_fail)
    ViewGroup testFailBtn;
    @ViewId(R.id.btn_group_test_fail)
    ViewGroup testFailBtnGroup;
    @ViewId(R.id.btn_retest)
    TextView retestBtn;
    @ViewId(R.id.btn_confirm)
    TextView confirmBtn;
    @ViewId(R.id.test_title_not_start)
    TextView testNotStartTitle;
    @ViewId(R.id.test_title_testing)
    TextView testingTitle;
    @ViewId(R.id.test_tip)
    TextView testTip;
    @ViewId(R.id.mic_view)
    ImageView micView;
    @ViewId(R.id.testing_tip_view)
    TextView testingTip;


    /**
     * True only from a successful enterRoom until the test is stopped; it gates the polling loop,
     * the back-press confirmation and cleanup in onDestroy.
     */
    boolean isTesting = false;
    /**
     * Receives what-0 messages carrying a sampled input level, and is created in onCreate before
     * any test can start.
     */
    private Handler volumeHandler;
    /**
     * Reused across starts while non-null; releaseLive clears it, so the next start registers a
     * fresh Registry.
     */
    Registry registry = null;
    Live live = null;
    CoreDispatcher dispatcher;
    Callback callback;
    /**
     * Set from the sign of enterRoom's return: for example -1 means failure, while 0 or more
     * counts as entered.
     */
    boolean roomEntered = false;
    /**
     * Maps levels 0 to 10 to mic drawables; VolumeHandler clamps each level so every lookup hits a
     * present key.
     */
    static HashMap<Integer, Integer> volumeIcons = new HashMap<Integer, Integer>();
    static {
        volumeIcons.put(0, R.drawable.mic_blue_volume_0);
        volumeIcons.put(1, R.drawable.mic_blue_volume_1);
        volumeIcons.put(2, R.drawable.mic_blue_volume_2);
        volumeIcons.put(3, R.drawable.mic_blue_volume_3);
        volumeIcons.put(4, R.drawable.mic_blue_volume_4);
        volumeIcons.put(5, R.drawable.mic_blue_volume_5);
        volumeIcons.put(6, R.drawable.mic_blue_volume_6);
        volumeIcons.put(7, R.drawable.mic_blue_volume_7);
        volumeIcons.put(8, R.drawable.mic_blue_volume_8);
        volumeIcons.put(9, R.drawable.mic_blue_volume_9);
        volumeIcons.put(10, R.drawable.mic_blue_volume_10);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_audio_test;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AudioTestActivity activity = this;
        // The no-argument Handler binds to the thread running onCreate, the main thread, so level
        // updates touch views on the UI thread.
        volumeHandler = new VolumeHandler(activity);
        showStartState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a running test owns a Live to stop; stopMicTest runs first because releaseLive sets
        // live to null.
        if (isTesting) {
            stopMicTest();
            releaseLive();
        }
    }

    /**
     * Resets the views to the not-started layout and installs the start listener; RetestListener
     * also calls it to clear a failed result before restarting.
     */
    final void showStartState() {
        final AudioTestActivity activity = this;
        micView.setImageResource(R.drawable.mic_gray);
        testingTip.setVisibility(View.GONE);
        testingTitle.setVisibility(View.GONE);
        testNotStartTitle.setVisibility(View.VISIBLE);
        testNotStartTitle.setText(getString(R.string.in_class_audio_test_request));
        testTip.setVisibility(View.VISIBLE);
        testTip.setText(getString(R.string.in_class_audio_test_start_tip));
        testResultBtnGroup.setVisibility(View.GONE);
        testFailBtnGroup.setVisibility(View.GONE);
        testStartBtn.setVisibility(View.VISIBLE);
        testStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ret;
                Analytics.getInstance().logEvent(activity, "fb_my_voice_test_start");
                // Engine messages are routed through a LiveHandler on the main looper, and the
                // same Callback is given to both the dispatcher and the Live.
                activity.callback = new Callback(new LiveHandler(activity, Looper.getMainLooper()));

                activity.dispatcher = new CoreDispatcher(activity.callback);
                if (activity.registry == null) {
                    activity.registry = new Registry();
                    activity.registry.registerLive(activity);
                }

                activity.live = new Live();
                activity.live.init(activity.dispatcher);
                activity.live.registerCallback(activity.callback);

                // Host, ports, signature and cookie are fixed; only the user id varies, so a
                // logged-in user is required because getUser() is dereferenced.
                Ticket ticket = new Ticket();
                ticket.setId(AccountManager.getInstance().getUser().getId());
                ticket.setType(1);
                ticket.setUserType(2);
                ticket.setHost("127.0.0.1");
                ticket.setTcpPort(1024);
                ticket.setRtpPort(1025);
                ticket.setRtcpPort(1026);
                ticket.setSignature("test");
                ticket.setCookie("test");
                ret = activity.live.enterRoom(ticket);
                if(ret < 0)
                    activity.roomEntered = false;
                else
                    activity.roomEntered = true;

                if (activity.roomEntered) {
                    // isTesting is set before scheduleVolumeUpdate, which posts nothing while it
                    // is false.
                    activity.live.startTestMic();
                    activity.isTesting = true;
                    activity.scheduleVolumeUpdate();

                    activity.testingTip.setVisibility(View.VISIBLE);
                    activity.testingTip.setText(activity.getString(R.string.in_class_audio_testing_tip));
                    activity.testNotStartTitle.setVisibility(View.GONE);
                    activity.testingTitle.setVisibility(View.VISIBLE);
                    activity.testingTitle.setText(activity.getString(R.string.in_class_audio_test_is_sound_available));
                    activity.testTip.setVisibility(View.VISIBLE);
                    activity.testTip.setText(activity.getText(R.string.in_class_audio_test_if_no_sound_tip));
                    activity.testStartBtn.setVisibility(View.GONE);
                    activity.testResultBtnGroup.setVisibility(View.VISIBLE);
                    activity.testSuccessBtn.setOnClickListener(new TestSuccessListener(activity));
                    activity.testFailBtn.setOnClickListener(new TestFailListener(activity));
                } else {
                    // After the init-failed toast, releaseLive drops the new Live and registry so
                    // a later click starts from scratch.
                    DensityUtils.toast("初始化失败");
                    activity.releaseLive();
                }

            }
        });
    }

    /**
     * Requires a non-null live. Removing what-0 messages drops any pending level update.
     */
    final void stopMicTest() {
        live.stopTestMic();
        volumeHandler.removeMessages(0);
    }

    /**
     * Each part is disposed only if present and then cleared, so repeated calls do nothing.
     */
    final void releaseLive(){
        if(live != null) {
            live.dispose();
            live = null;
        }
        if (registry != null) {
            registry.unRegisterLive();
            registry = null;
        }
    }

    /**
     * The level is read now and shown 100 ms later when VolumeHandler handles the message and
     * calls back here, giving about ten samples a second until isTesting turns false.
     */
    final void scheduleVolumeUpdate() {
        if (isTesting) {
            Message msg = volumeHandler.obtainMessage(0, live.getSpeechInputLevel());
            volumeHandler.sendMessageDelayed(msg, 100);
        }
    }
    @Override
    public final ReceiverBuilder createReceiverBuilder() {
        return super.createReceiverBuilder()
                .addAction("DIALOG_BUTTON_CLICKED", this)
                .addAction("audio_record_failed", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only the quit-dialog branch consumes the intent; the permission-dialog click and the
        // record-failure broadcast also reach the base class.
        boolean consume = false;
        String action = intent.getAction();
        if (action.equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);
            if (checker.isFrom(this, ConfirmQuitTestDialog.class)) {
                // Confirming quit tears down a running test before finish so the engine is not
                // left running.
                if (isTesting) {
                    stopMicTest();
                    releaseLive();
                    isTesting = false;
                }

                finish();
                consume = true;
            }else if (checker.isFrom(this, RecordNotPermitDialog.class)) {
                // Acknowledging the permission dialog stops the test and returns to the start
                // layout so the user can try again.
                if (isTesting) {
                    stopMicTest();
                    releaseLive();
                    isTesting = false;
                }

                showStartState();
            }
        }
        else if(action.equals("audio_record_failed")){
            dialogs.showDialog(RecordNotPermitDialog.class, null);
        }
        if (!consume) {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // During a test, back only shows the confirmation; the quit itself happens when the
        // dialog's button click arrives in handleIntent.
        if (isTesting) {
            dialogs.showDialog(ConfirmQuitTestDialog.class, null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shown by onBackPressed during a test; its button click comes back as DIALOG_BUTTON_CLICKED.
     */
    public static class ConfirmQuitTestDialog extends DefaultAlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.in_class_audio_test_quit_tip);
        }
    }

    public static class RecordNotPermitDialog extends DefaultAlertDialogFragment {
        @Override
        protected final String getCancelText() {
            return null;
        }
        @Override
        protected final String getMessage() {
            // Formats the message with the label of the app's own package; if that package is not
            // found, it falls back to the message without a name.
            PackageManager pm = getActivity().getPackageManager();
            String texsContent = null;
            try {
                String name = (String) pm.getApplicationLabel(pm.getApplicationInfo("com.vallenix.android.kuaiji", 0));
                texsContent = String.format(getString(R.string.in_class_audio_test_record_not_permit_msg_with_name), name);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                texsContent = getString(R.string.in_class_audio_test_record_not_permit_msg);
            }
            return texsContent;
        }
        @Override
        protected final String getOkText() {
            return getString(R.string.btn_know);
        }
    }
}
