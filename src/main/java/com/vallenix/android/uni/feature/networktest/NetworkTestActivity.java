/*
 * Runs an on-demand network test screen: a button starts a TestThread that requests a ticket,
 * enters a room through a Live engine object, gathers reported values for 30 seconds and then
 * posts a result code to uiHandler. uiHandler switches the screen between the idle, testing,
 * available and unavailable areas. A connectivity receiver counts network losses while a test
 * runs, and showResult turns any such loss into a failure before storing the outcome in
 * AppSettings. Every start checks RECORD_AUDIO first and releases the previous thread before a new
 * one is created.
 */
package com.vallenix.android.uni.feature.networktest;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.activity.profile.AudioTestActivity;
import com.vallenix.android.uni.activity.profile.InClassEnvironmentTestActivity;
import com.vallenix.android.uni.ui.bar.BackBar;
import com.vallenix.truman.data.Ticket;
import com.vallenix.truman.engine.Callback;
import com.vallenix.truman.engine.CoreDispatcher;
import com.vallenix.truman.engine.Live;
import com.vallenix.truman.engine.Registry;

import org.apache.http.cookie.Cookie;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.AppSettings;
import unnamed.CookieStoreHolder;
import unnamed.DialogClickChecker;
import unnamed.DownloadSettings;
import unnamed.ReceiverBuilder;

public class NetworkTestActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    BackBar titleBar;
    @ViewId(R.id.network_test_status_image)
    ImageView statusImageView;
    @ViewId(R.id.network_test_step_text)
    TextView statusTextView;

    @ViewId(R.id.network_test_default_area)
    View testArea;
    @ViewId(R.id.network_test_test_btn)
    View testBtn;

    @ViewId(R.id.network_test_available_area)
    View availableArea;
    @ViewId(R.id.network_test_available_ok)
    View availableOkBtn;

    @ViewId(R.id.network_test_unavailable_area)
    View unavailableArea;
    @ViewId(R.id.network_test_unavailable_close)
    View unavailableCloseView;
    @ViewId(R.id.network_test_unavailable_retest)
    View unavailableRetestView;

    /**
     * Set only when message 100 swaps in the animated drawable; showResult stops it and clears it.
     */
    AnimationDrawable statusAnimation;
    /**
     * Message codes: 1 shows the testing state, 4 and 5 show failure, 6 shows success, and 100
     * starts the check animation.
     */
    Handler uiHandler;

    /**
     * Holds the latest test; each start releases it before replacing it.
     */
    TestThread testThread;
    private BroadcastReceiver networkReceiver;
    /**
     * True from a start click until showResult; it gates the loss counting and the failure sent by
     * the permission dialog.
     */
    boolean testing;
    /**
     * Counts connectivity broadcasts seen during a test while no network is available; each start
     * resets it to zero.
     */
    int connectivityChanges;

    @Override
    protected final int getLayoutId() {
        return R.layout.network_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate without a Looper, so it uses the main thread's looper and every view
        // change runs on the UI thread.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                    statusImageView.setImageResource(R.drawable.network_status_0);
                    // The static first frame stays for 500 ms before message 100 replaces it with
                    // the animation.
                    uiHandler.sendEmptyMessageDelayed(100, 500);
                    statusTextView.setText(R.string.network_test_status_testing);

                    testArea.setVisibility(View.GONE);
                    availableArea.setVisibility(View.GONE);
                    unavailableArea.setVisibility(View.GONE);
                    return true;
                case 4:
                case 5:
                    showResult(false);
                    return true;
                case 6:
                    showResult(true);
                    return true;
                case 100:
                    statusImageView.setImageResource(R.drawable.network_status_check);
                    // The cast needs network_status_check to be an animation drawable, otherwise
                    // it throws ClassCastException.
                    statusAnimation = (AnimationDrawable) statusImageView.getDrawable();
                    statusAnimation.start();
                    break;
                }
                return false;
            }
        });

        titleBar.setTitle(R.string.network_test_title);
        testBtn.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                Analytics.getInstance().logEvent(NetworkTestActivity.this, "fb_my_network_test_start");
                // Releasing first cancels the earlier session's timer, ticket call and engine
                // before a new thread starts.
                if (testThread != null) {
                    testThread.release();
                }
                testing = true;
                connectivityChanges = 0;
                UniApplication.getInstance();
                // Without the permission no thread starts and testing stays true, so a click on
                // the dialog ends the test as a failure through handleIntent.
                if (!UniApplication.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    dialogHelper.showDialog(AudioTestActivity.RecordNotPermitDialog.class, null);
                } else {
                    uiHandler.sendEmptyMessage(1);
                    testThread = new TestThread();
                    testThread.start();
                }
            }
        });

        // Initial idle state: only the area with the test button is visible.
        statusImageView.setImageResource(R.drawable.network_status_default);
        statusTextView.setText(R.string.network_test_status_default);

        testArea.setVisibility(View.VISIBLE);
        availableArea.setVisibility(View.GONE);
        unavailableArea.setVisibility(View.GONE);

        testBtn.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                Analytics.getInstance().logEvent(NetworkTestActivity.this, "fb_my_network_test_start");
                if (testThread != null) {
                    testThread.release();
                }
                testing = true;
                connectivityChanges = 0;
                UniApplication.getInstance();
                if (!UniApplication.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    dialogHelper.showDialog(AudioTestActivity.RecordNotPermitDialog.class, null);
                } else {
                    uiHandler.sendEmptyMessage(1);
                    testThread = new TestThread();
                    testThread.start();
                }
            }
        });

        networkReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Broadcasts for which isNetworkAvailable reports true are not counted, so only
                // losses during a test raise the count.
                if (testing && !DownloadSettings.getInstance().isNetworkAvailable()) {
                    connectivityChanges++;
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public final ReceiverBuilder getReceiverBuilder() {
        // These two actions reach handleIntent.
        return super.getReceiverBuilder()
                .addAction("DIALOG_BUTTON_CLICKED", this)
                .addAction("audio_record_failed", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);
            if (checker.matches(this, AudioTestActivity.RecordNotPermitDialog.class)) {
                // A click on the permission dialog ends a pending test as unavailable; with no
                // test pending it changes nothing.
                if (testing) {
                    showResult(false);
                }
            }

        } else if (intent.getAction().equals("audio_record_failed")) {
            // A failed recording shows the same dialog, whose click then ends the test through the
            // branch above.
            dialogHelper.showDialog(AudioTestActivity.RecordNotPermitDialog.class, null);
        }
        super.handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release stops the session's timer, ticket call and engine before the receiver is
        // removed.
        if (testThread != null) {
            testThread.release();
        }
        unregisterReceiver(networkReceiver);
    }

    private void showResult(boolean result) {
        // Dropping a pending 100 keeps the delayed animation from overwriting the result image
        // when a test ends within 500 ms.
        uiHandler.removeMessages(100);
        if (statusAnimation != null) {
            statusAnimation.stop();
            statusAnimation = null;
        }

        testing = false;
        // a connectivity change during the test counts as a failure
        if (result && connectivityChanges == 0) {
            Analytics.getInstance().logEvent(this, "fb_my_network_test_succ_pageshow");
            statusImageView.setImageResource(R.drawable.network_status_available);
            statusTextView.setText(R.string.network_test_status_available);

            testArea.setVisibility(View.GONE);
            availableArea.setVisibility(View.VISIBLE);
            unavailableArea.setVisibility(View.GONE);

            availableOkBtn.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onBackPressed();
                }
            });

            // Success stores resultNormal; the failure branch stores 0.
            AppSettings.getInstance().setNetworkTestStatus(InClassEnvironmentTestActivity.resultNormal);
        } else {
            Analytics.getInstance().logEvent(this, "fb_my_network_test_fail_pageshow");
            statusImageView.setImageResource(R.drawable.network_status_unavailable);
            statusTextView.setText(R.string.network_test_status_unavailable);

            testArea.setVisibility(View.GONE);
            availableArea.setVisibility(View.GONE);
            unavailableArea.setVisibility(View.VISIBLE);

            unavailableCloseView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onBackPressed();
                }
            });

            // Retest repeats the start steps of the test button, including the permission check.
            unavailableRetestView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Analytics.getInstance().logEvent(NetworkTestActivity.this, "fb_my_network_test_start");
                    if (testThread != null) {
                        testThread.release();
                    }
                    testing = true;
                    connectivityChanges = 0;
                    UniApplication.getInstance();
                    if (!UniApplication.hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        dialogHelper.showDialog(AudioTestActivity.RecordNotPermitDialog.class, null);
                    } else {
                        uiHandler.sendEmptyMessage(1);
                        testThread = new TestThread();
                        testThread.start();
                    }
                }
            });

            AppSettings.getInstance().setNetworkTestStatus(0);
        }

    }

    /**
     * run and release are synchronized on the thread, so release cannot interleave with session
     * setup. run returns once the ticket call is issued; the rest of the test runs in main-looper
     * callbacks.
     */
    final class TestThread extends Thread {
        private NetworkTestActivity activity;
        private TestSession session;
        private boolean released;

        public TestThread() {
            super("NetworkTestThread");
            activity = NetworkTestActivity.this;
        }

        @Override
        public final synchronized void run() {
            super.run();
            // If release ran before the thread started, run returns without creating a session.
            if (released) {
                return;
            }
            if (session != null) {
                session.release();
            }

            session = activity.new TestSession();
            final TestSession current = session;
            // Counters start at zero for each session, so values from an earlier test are never
            // averaged in.
            current.pingCount = 0;
            current.latencySum = 0;

            // The handler runs on the main looper, so the counters, the timer and its callbacks
            // are touched only on the UI thread.
            current.callback = new Callback(new Handler(Looper.getMainLooper()) {
                @Override
                public final void handleMessage(Message msg) {
                    // Once release has disposed live and set it to null, later engine messages are
                    // ignored.
                    if (current.live == null) {
                        return;
                    }
                    switch(msg.what) {
                    // msg.obj must be a Long here, or the cast throws.
                    case 2:
                        current.live.invokeAsync((Long) msg.obj);
                        break;

                    // The mic is applied and a 30-second window starts; a repeated 10 cancels the
                    // old window and starts a new one.
                    case 10:
                        current.live.applyMic();
                        if (current.timeoutTimer != null) {
                            current.timeoutTimer.cancel();
                        }
                        // Interval equals duration, so onTick does nothing and only onFinish
                        // decides the result.
                        current.timeoutTimer = new CountDownTimer(30000, 30000) {
                            @Override
                            public final void onTick(long millisUntilFinished) { }

                            @Override
                            public final void onFinish() {
                                // the average of the reported values decides the result
                                if (current.pingCount == 0) {
                                    current.notifyFailed();
                                } else {
                                    // Example: four values summing 0.1 average 0.025, which is not
                                    // above 0.03, so message 6 shows success. Five values summing
                                    // 0.5 average 0.1, so message 5 shows the same failure screen
                                    // as notifyFailed. Only the lowest band succeeds.
                                    float latency = current.latencySum / current.pingCount;
                                    if (latency > 0.29999998f) {
                                        current.notifyFailed();
                                    } else if (latency > 0.03f) {
                                        uiHandler.sendEmptyMessage(5);
                                    } else {
                                        uiHandler.sendEmptyMessage(6);
                                    }
                                }
                                // Releasing after deciding disposes the engine, so later reports
                                // are ignored.
                                current.release();
                            }
                        };
                        current.timeoutTimer.start();
                        break;

                    // msg.obj must be a Float; each report adds to the sum and counts as one ping.
                    case 980:
                        current.latencySum += (Float) msg.obj;
                        current.pingCount++;
                        break;

                    // Any 999 from the engine fails the test at once.
                    case 999:
                        current.notifyFailed();
                        break;

                    default:
                    }
                }
            });

            // The dispatcher wraps the same callback and is handed to live in init.
            current.dispatcher = new CoreDispatcher(current.callback);

            // The session was just created with registry null, so each run registers the activity
            // with a new Registry.
            if (current.registry == null) {
                current.registry = new Registry();
                current.registry.registerLive(NetworkTestActivity.this);
            }

            // live is assigned only after the callback exists; until then the callback's null
            // check ignores messages.
            current.live = new Live();
            current.live.init(current.dispatcher);
            current.live.registerCallback(current.callback);

            // On success the sess cookie is copied into the ticket before entering the room; a
            // negative enterRoom result or a failed request sends message 4.
            current.ticketTask = new EngineTestTicketApi() {
                @Override
                protected final void onSuccess(final Object rsp) {
                    EngineTestTicket ticket = (EngineTestTicket) rsp;
                    super.onSuccess(ticket);
                    Ticket raw = ticket.getTicket();
                    String sess = null;
                    // If no cookie is named sess, the ticket gets a null cookie.
                    for (Cookie cookie: CookieStoreHolder.getInstance().getCookies()) {
                        if (cookie.getName().equals("sess")) {
                            sess = cookie.getValue();
                            break;
                        }
                    }
                    raw.setCookie(sess);
                    if (current.live.enterRoom(raw) < 0) {
                        current.notifyFailed();
                    }
                }

                @Override
                protected final void onFailed(final ApiError error) {
                    super.onFailed(error);
                    current.notifyFailed();
                }
            };
            // Issued from the test thread; run returns right after this call.
            current.ticketTask.call(activity);
        }

        /**
         * Sets released first, so a thread that has not run yet does nothing once started; the
         * session object itself stays referenced.
         */
        public final synchronized void release() {
            released = true;
            if (session != null) {
                session.release();
            }

        }
    }

    /**
     * Holds one test attempt: its engine objects, timer, ticket call and the running sum and count
     * of reported values.
     */
    final class TestSession {
        Registry registry;
        Live live;
        Callback callback;
        CoreDispatcher dispatcher;
        CountDownTimer timeoutTimer;
        EngineTestTicketApi ticketTask;
        int pingCount;
        float latencySum;

        TestSession() {
            registry = null;
            live = null;
        }

        /**
         * Message 4 makes showResult(false) run on the UI thread.
         */
        void notifyFailed() {
            uiHandler.sendEmptyMessage(4);
        }

        /**
         * The timer is cancelled first so onFinish cannot post a result, and live is set to null
         * so the callback drops later messages. live and registry are nulled, so a second release
         * skips them.
         */
        public final void release() {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            if (ticketTask != null) {
                ticketTask.cancel();
            }
            if (live != null) {
                live.dispose();
                live = null;
            }
            if (registry != null) {
                registry.unRegisterLive();
                registry = null;
            }
        }

    }
}
