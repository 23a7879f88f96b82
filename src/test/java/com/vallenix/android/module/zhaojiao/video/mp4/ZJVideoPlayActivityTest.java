package com.vallenix.android.module.zhaojiao.video.mp4;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.zhaojiao.video.data.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import appserver.AppServer;

import unnamed.ChatInputEnabledEvent;
import unnamed.RxEventBus;

/**
 * The zj video page as ZJVideoUtil.openZjPlayback opens it ("/zjvideo/{keCourse}/episode/{episodeId}"
 * with videoType 1, a replay): the episode comes from the server, the chat sits under the video,
 * the room's chat texts show in it, and its input button shows once the chat is opened to input.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJVideoPlayActivityTest {

    @Test
    public void showsTheReplayWithItsChat() throws Exception {
        AppServer.start();
        int me = signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("https://media.example/replay/9101.mp4"), null),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Intent intent = new Intent(app, ZJVideoPlayActivity.class);
        intent.putExtra("keCourse", "zj");
        intent.putExtra("episodeId", "9101");
        intent.putExtra("videoType", "1");
        intent.putExtra("skipProgress", "0");
        intent.putExtra("zjEpisodeId", "801");
        intent.putExtra("groupId", "0");

        ZJVideoPlayActivity activity = Robolectric.buildActivity(ZJVideoPlayActivity.class, intent).setup().get();
        waitFor(() -> activity.playerPresenter != null);
        assertEquals("第一讲 总论", activity.topBar.binding.title.getText().toString());
        assertTrue(activity.playerPresenter instanceof ZJVideoPlayerPresenter);
        assertEquals(View.VISIBLE, activity.commentPortraitArea.getVisibility());

        View panel = activity.chatView.portraitMessageView.getView();
        TextView inputButton = panel.findViewById(R.id.video_chat_msg_input_btn);
        assertEquals(View.GONE, inputButton.getVisibility());

        MessageInfo info = new MessageInfo();
        info.type = 100;
        info.userId = me;
        info.nickName = "用户" + me;
        info.content = "老师好";
        activity.groupState.update(info);
        LinearLayout list = panel.findViewById(R.id.video_chat_msg_list);
        assertEquals("我：老师好", ((TextView) list.getChildAt(0)).getText().toString());

        RxEventBus.getInstance().post(new ChatInputEnabledEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, inputButton.getVisibility());
        activity.finish();
    }
}
