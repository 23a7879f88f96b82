package com.vallenix.android.module.zhaojiao.video.live;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjvideo.KJVideoHomeFragment;
import com.vallenix.android.module.video.R;
import com.vallenix.truman.engine.ShadowLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import appserver.AppServer;

import unnamed.UserManager;

/**
 * The zj live page as the 视频 tab's live lesson opens it ("/webrtc/live/{kePrefix}/episode/{episodeId}"
 * with bizId, bizType and zjEpisodeId): the episode and its room ticket come from the server, the
 * page enters the room, the course list entry shows, and a chat message sent shows in the chat
 * under the video as the user's own, once.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityZTest {

    @Test
    public void entersTheRoomAndShowsItsChat() throws Exception {
        AppServer.start();
        signInByCode("13800000034");
        HomeActivity home = openHomeAndPickSubject("初级会计");
        // The 视频 tab's live lesson 501 (media type 0 with status 1, a live episode): 进入直播.
        ((ViewGroup) home.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KJVideoHomeFragment tab = (KJVideoHomeFragment) home.getSupportFragmentManager().findFragmentByTag("tab_zjvideo");
        waitFor(() -> tab.adapter != null && !tab.adapter.columnItems.isEmpty());
        RecyclerView lessons = tab.binding.videoContent;
        lessons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lessons.layout(0, 0, 1080, 4000);
        ArrayList<View> enter = new ArrayList<>();
        lessons.findViewsWithText(enter, "进入直播", View.FIND_VIEWS_WITH_TEXT);
        enter.get(0).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        Intent intent = started[0];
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
        // The room hands the message back as this user's: it is not shown a second time.
        assertEquals(1, list.getChildCount());
        activity.finish();
        UserManager.getInstance().clear();
    }
}
