package com.vallenix.android.module.zhaojiao.video.offline;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.android.module.zhaojiao.video.mp4.ZJVideoPlayActivityTest;
import com.vallenix.truman.engine.ShadowOfflinePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import appserver.AppServer;

import unnamed.UserManager;

/**
 * The zj replay page as ZJVideoUtil.openVideoRoute opens an ended episode
 * ("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video/zjEpisode/{zjEpisodeId}" with bizType and
 * no download): the episode, its replay meta and ticket come from the server, the replay engine
 * opens the episode's media, and the top bar shows the episode's title without a download switch.
 * Opened by the 视频 tab's 看回放, its bar's speed word shows each speed a tap sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJOfflineActivityTest {

    @Test
    public void opensTheReplayOfTheEpisode() throws Exception {
        AppServer.start();
        signInByCode("13800000036");
        int opened = ShadowOfflinePlay.openedTickets.size();
        Application app = RuntimeEnvironment.getApplication();
        // Media type 0 with status 3 is the replay of an ended live episode.
        ZJVideoUtil.openVideoRoute(app, 0, 9101, 801, 1, 3, 9, "zj");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZJOfflineActivity.class.getName(), intent.getComponent().getClassName());

        ZJOfflineActivity activity = Robolectric.buildActivity(ZJOfflineActivity.class, intent).setup().get();
        waitFor(() -> ShadowOfflinePlay.openedTickets.size() > opened);
        assertEquals(opened + 1, ShadowOfflinePlay.openedTickets.size());
        assertEquals("第一讲 会计概述", activity.favoritePresenter.titleView.getText().toString());
        assertEquals(View.GONE, activity.favoritePresenter.downloadView.getVisibility());
        assertTrue(activity.playerPresenter.started);
        activity.finish();
        UserManager.getInstance().clear();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheSpeedATapSets() throws Exception {
        Intent lesson = ZJVideoPlayActivityTest.openLesson("13800000037", "会计科目与账户");
        ZJOfflineActivity activity = Robolectric.buildActivity(ZJOfflineActivity.class, lesson).setup().get();
        waitFor(() -> activity.playerPresenter != null && activity.playerPresenter.started);
        // A tap on the video shows the bars once the double tap's time has passed.
        tap(activity, activity.binding.videoArea);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TextView speed = activity.controlPresenter.binding.speed;
        assertEquals("1.0X", speed.getText().toString());
        tap(activity, speed);
        assertEquals(1.25f, activity.playerPresenter.getSpeed(), 0f);
        assertEquals("1.25X", speed.getText().toString());
        tap(activity, speed);
        assertEquals("1.5X", speed.getText().toString());
        activity.finish();
        UserManager.getInstance().clear();
    }
}
