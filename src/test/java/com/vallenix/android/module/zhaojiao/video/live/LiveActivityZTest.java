package com.vallenix.android.module.zhaojiao.video.live;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.truman.engine.ShadowLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.UserManager;

/**
 * The zj live page as ZJVideoUtil.openVideoRoute opens a live episode ("/webrtc/live/{kePrefix}/episode/{episodeId}"
 * with bizId, bizType and zjEpisodeId): the episode and its room ticket come from the server, the
 * page enters the room, the course list entry shows, and a chat message sent shows in the chat
 * under the video as the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityZTest {

    @Test
    public void entersTheRoomAndShowsItsChat() throws Exception {
        AppServer.start();
        signInByCode("13800000034");
        Application app = RuntimeEnvironment.getApplication();
        // Media type 0 with status 1 is a live episode.
        ZJVideoUtil.openVideoRoute(app, 0, 9101, 501, 1, 1, 801, "zj");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveActivityZ.class.getName(), intent.getComponent().getClassName());

        int entered = ShadowLive.enteredTickets.size();
        LiveActivityZ activity = Robolectric.buildActivity(LiveActivityZ.class, intent).setup().get();
        waitFor(() -> activity.playerPresenter != null && activity.playerPresenter.connected);
        assertTrue(activity.playerPresenter.connected);
        assertEquals(entered + 1, ShadowLive.enteredTickets.size());
        assertEquals("第一讲 总论", activity.episode.getTitle());
        assertEquals(View.GONE, activity.binding.loadingDialog.getVisibility());
        waitFor(() -> activity.bottomBarPresenter.binding.episodeTreeEntry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.bottomBarPresenter.binding.episodeTreeEntry.getVisibility());

        View panel = activity.chatPresenter.getChatView();
        panel.findViewById(R.id.video_chat_msg_input_btn).performClick();
        activity.chatPresenter.chatComponent.inputComponent.input.setText("老师好");
        activity.chatPresenter.chatComponent.inputComponent.send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("老师好", ShadowLive.sentMessages.get(ShadowLive.sentMessages.size() - 1));
        LinearLayout list = panel.findViewById(R.id.video_chat_msg_list);
        assertEquals("我：老师好", ((TextView) list.getChildAt(0)).getText().toString());
        activity.finish();
        UserManager.getInstance().clear();
    }
}
