package com.vallenix.android.module.video.refact.webrtc.live;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.video.live.LiveActivityZ;
import com.vallenix.truman.engine.ShadowLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.Router;
import unnamed.UserManager;

/**
 * The live page as the lecture pages open an episode (ActivityUtil.openEpisode): an episode that
 * the server does not know can't be loaded; the page says so and enters no room. Opened from its
 * route, the page in full screen shows the video without the chat, and a retry after a failed entry
 * enters the room again.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Test
    public void anUnknownEpisodeShowsTheLoadError() throws Exception {
        AppServer.start();
        signInByCode("13800000031");
        Application app = RuntimeEnvironment.getApplication();
        Dialog signInDialog = ShadowDialog.getLatestDialog();
        ActivityUtil.openEpisode(app, "zj", 9999, 1, 501, -1);
        Intent intent = shadowOf(app).getNextStartedActivity();

        // The zj app's live page takes the lecture path.
        assertEquals(LiveActivityZ.class.getName(), intent.getComponent().getClassName());

        LiveActivity activity = Robolectric.buildActivity(LiveActivityZ.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != signInDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("数据加载失败", ((TextView) dialog.findViewById(R.id.alert_dialog_title)).getText().toString());
        assertNull(activity.playerPresenter);
        activity.finish();
        UserManager.getInstance().clear();
    }

    @Test
    public void fullScreenHidesTheChat() throws Exception {
        LiveActivity activity = enterRoom("13800000038");
        tap(activity, activity.bottomBarPresenter.binding.fullScreenSwitch);
        assertEquals(View.GONE, activity.binding.portBottomArea.getVisibility());
        tap(activity, activity.bottomBarPresenter.binding.fullScreenSwitch);
        assertEquals(View.VISIBLE, activity.binding.portBottomArea.getVisibility());
        activity.finish();
        UserManager.getInstance().clear();
    }

    @Test
    public void retryAfterAFailedEntryEntersTheRoom() throws Exception {
        LiveActivity activity = enterRoom("13800000039");
        int entered = ShadowLive.enteredTickets.size();
        // The room refuses the entry; the user taps the error to try again.
        activity.onEnterRoomFailed();
        tap(activity, activity.binding.loadingDialogContent);
        waitFor(() -> ShadowLive.enteredTickets.size() > entered);
        assertEquals(entered + 1, ShadowLive.enteredTickets.size());
        assertEquals(View.GONE, activity.binding.loadingDialog.getVisibility());
        activity.finish();
        UserManager.getInstance().clear();
    }

    private static LiveActivity enterRoom(String phone) throws Exception {
        AppServer.start();
        signInByCode(phone);
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().open(app, "/webrtc/live/zj/episode/9101?bizId=501&bizType=1");
        LiveActivity activity = Robolectric.buildActivity(LiveActivityZ.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.playerPresenter != null && activity.playerPresenter.connected);
        return activity;
    }
}
