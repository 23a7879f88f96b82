package com.vallenix.android.module.zhaojiao.video.offline;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.truman.engine.ShadowOfflinePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.UserManager;

/**
 * The zj replay page as ZJVideoUtil.openVideoRoute opens an ended episode
 * ("/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video/zjEpisode/{zjEpisodeId}" with bizType and
 * no download): the episode, its replay meta and ticket come from the server, the replay engine
 * opens the episode's media, and the top bar shows the episode's title without a download switch.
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
}
