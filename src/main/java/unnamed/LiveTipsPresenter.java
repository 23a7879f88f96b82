/*
 * Turns live-engine callbacks into tips for the user. The constructor registers this object as a
 * listener on the engine when one is given, so no tip shows without an engine. Network statistics
 * pass a weakness check and then a throttle kept in lastNetTip. Ban and unban callbacks toast only
 * for the signed-in user. A kick opens a dialog whose dismissal closes the page.
 */
package unnamed;

import android.os.SystemClock;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.KickUserMessage;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

/**
 * The tips of the live room: a weak network (at most once every {@link #NET_TIP_INTERVAL_MS}),
 * this user being muted or unmuted, and being put out of the room, after which the page closes.
 */
public class LiveTipsPresenter implements CallbackListener {

    public static final long NET_TIP_INTERVAL_MS = 30_000;
    /** A delay (ms) or a loss above these is a weak network. */
    public static final int WEAK_DELAY_MS = 1000;
    public static final float WEAK_LOST = 0.2f;

    public final FbActivity activity;
    public final DialogManager dialogManager;
    public final LiveEngine engine;
    public final BottomBarPresenter bottomBarPresenter;
    /**
     * Uptime in ms of the last weak-network toast; 0 means none has shown yet.
     */
    public long lastNetTip;

    public LiveTipsPresenter(FbActivity activity, DialogManager dialogManager, LiveEngine engine,
                             BottomBarPresenter bottomBarPresenter) {
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.engine = engine;
        this.bottomBarPresenter = bottomBarPresenter;
        if (engine != null) {
            engine.addCallbackListener(this);
        }
    }

    @Override
    public void onNetStatistics(int delay, float lost, int rtt, int sendBytes, int receiveBytes) {
        // Either a delay over 1000 ms or a loss over 0.2 counts as weak; delay 800 with loss 0.25
        // goes on.
        if (delay <= WEAK_DELAY_MS && lost <= WEAK_LOST) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // With a tip at 10,000, a weak sample at 35,000 is skipped and one at 40,000 shows and
        // resets the time.
        if (lastNetTip == 0 || now - lastNetTip >= NET_TIP_INTERVAL_MS) {
            lastNetTip = now;
            ToastHelper.show("当前网络较差");
        }
    }

    @Override
    public void onUserBanned(int userId) {
        // Other users' bans are ignored.
        if (userId == UserManager.getInstance().getUserId()) {
            ToastHelper.show("你已被禁言");
        }
    }

    @Override
    public void onUserUnBanned(int userId) {
        if (userId == UserManager.getInstance().getUserId()) {
            ToastHelper.show("你已被解除禁言");
        }
    }

    @Override
    public void onKickUserPkt(KickUserMessage message) {
        // A dialog cannot be shown on a destroyed activity.
        if (activity.isActivityDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setDialogManager(dialogManager);
        builder.setMessage("你已被移出教室");
        builder.setPositiveButton("确定");
        builder.setNegativeButton("");
        // The dialog cannot be cancelled, so dismissing it, which finishes the page, is the only
        // way out.
        builder.setCancelable(false);
        builder.setListener(new AlertDialog.Listener() {
            @Override
            public void onDismiss() {
                activity.finish();
            }
        });
        builder.create().show();
    }
}
