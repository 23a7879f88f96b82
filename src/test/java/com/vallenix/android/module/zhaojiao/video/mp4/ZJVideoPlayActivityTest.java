/*
 * Covers the zj video page from two entry points. The first test builds the replay intent by hand
 * with a fake 10-second clip. It feeds a chat message into the page's group state, then posts a
 * ChatInputEnabledEvent on the event bus to reveal the input button. The second test enters
 * through openLesson, a public helper that Mp4ActivityZTest and ZJOfflineActivityTest also call.
 * The helper signs in, opens home's second tab, finds the lesson row by name and taps its button,
 * returning the queued intent for the caller to build its activity from.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjvideo.KJVideoHomeFragment;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.zhaojiao.video.data.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import appserver.AppServer;

import unnamed.ChatInputEnabledEvent;
import unnamed.RxEventBus;

/**
 * The zj video page as ZJVideoUtil.openZjPlayback opens it ("/zjvideo/{keCourse}/episode/{episodeId}"
 * with videoType 1, a replay): the episode comes from the server, the chat sits under the video,
 * the room's chat texts show in it, and its input button shows once the chat is opened to input.
 * The 视频 tab's old live room (lesson 505) opens it too: a tap on the video hides its bars, the
 * next brings them back.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJVideoPlayActivityTest {

    @Test
    public void showsTheReplayWithItsChat() throws Exception {
        AppServer.start();
        // The id signInTourist returns is reused below as the message's sender, so the message
        // counts as the signed-in user's own.
        int me = signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so the player can prepare this source as soon
        // as the page sets it.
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
        // The portrait comment area must be visible, because the chat panel sits under the video
        // in portrait.
        assertEquals(View.VISIBLE, activity.commentPortraitArea.getVisibility());

        View panel = activity.chatView.portraitMessageView.getView();
        TextView inputButton = panel.findViewById(R.id.video_chat_msg_input_btn);
        // Before the enable event is posted the input button must be hidden; the later check
        // expects it to flip.
        assertEquals(View.GONE, inputButton.getVisibility());

        MessageInfo info = new MessageInfo();
        info.type = 100;
        // Sender id and nickname match the signed-in user, yet the rendered line is expected with
        // the own-user prefix rather than the nickname.
        info.userId = me;
        info.nickName = "用户" + me;
        info.content = "老师好";
        // No looper idle follows, so update must render the line synchronously for the next check
        // to pass.
        activity.groupState.update(info);
        LinearLayout list = panel.findViewById(R.id.video_chat_msg_list);
        assertEquals("我：老师好", ((TextView) list.getChildAt(0)).getText().toString());

        // The looper is idled after posting so any delivery scheduled on the main thread runs
        // before the visibility check.
        RxEventBus.getInstance().post(new ChatInputEnabledEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, inputButton.getVisibility());
        activity.finish();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void oldLiveRoomBarsComeBackOnTheSecondTap() throws Exception {
        Intent lesson = openLesson("13800000505", "借贷记账法直播");
        assertEquals(ZJVideoPlayActivity.class.getName(), lesson.getComponent().getClassName());
        ZJVideoPlayActivity activity = Robolectric.buildActivity(ZJVideoPlayActivity.class, lesson).setup().get();
        waitFor(() -> activity.playerPresenter != null);
        // videoType 0 confirms the old live room was opened in a different mode from the replay
        // test's 1.
        assertEquals(0, activity.videoType);
        // The array order is the expected state after each tap: the first tap hides the bars and
        // the second shows them again.
        for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
            tap(activity, activity.binding.videoArea);
            // A single tap is told from a double one once the double tap's time has gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(visibility, activity.binding.barsContainer.getVisibility());
        }
        // isShown also requires every parent to be visible, so this confirms the bars container is
        // back, not just the button.
        assertTrue(activity.topBar.binding.back.isShown());
        activity.finish();
    }

    /**
     * Signs in with the phone, opens home's 视频 tab and taps the button of the lesson of that name
     * with a finger; returns the page that the lesson starts.
     */
    public static Intent openLesson(String phone, String lesson) throws Exception {
        AppServer.start();
        // Registers the same fake clip so that a page opened by the lesson can prepare that
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("https://media.example/replay/9101.mp4"), null), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        signInByCode(phone);
        HomeActivity home = openHomeAndPickSubject("初级会计");
        // Child 1 of the tab strip is the 視頻 tab, whose fragment is then looked up by the tag
        // tab_zjvideo.
        tap(home, ((ViewGroup) home.findViewById(android.R.id.tabs)).getChildAt(1));
        KJVideoHomeFragment tab = (KJVideoHomeFragment) home.getSupportFragmentManager().findFragmentByTag("tab_zjvideo");
        // Both lists must be loaded, since the row search below reads columnItems by offset from
        // lessonStart.
        waitFor(() -> tab.adapter != null && !tab.adapter.columnItems.isEmpty() && !tab.adapter.columnDetails.isEmpty());
        // Rows before lessonStart are not lessons, so a lesson's adapter position is lessonStart
        // plus its index in columnItems; for example, lessonStart 3 and a lesson at index 2 give
        // row 5. The search has no bound, so an unknown name ends in an index exception.
        int row = tab.adapter.lessonStart();
        while (!lesson.equals(tab.adapter.columnItems.get(row - tab.adapter.lessonStart()).name)) {
            row++;
        }
        RecyclerView lessons = tab.binding.videoContent;
        // Scrolling and then laying out home gives the target row a view holder; without them
        // findViewHolderForAdapterPosition can return null.
        lessons.scrollToPosition(row);
        layOut(home);
        tap(home, lessons.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.kjvideo_row_button));
        Intent[] started = new Intent[1];
        // The intent may not be queued yet when tap returns, so home's started-activity queue is
        // polled, and the one-slot array carries the intent out of the lambda.
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }
}
