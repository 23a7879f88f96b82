/*
 * Opens the explore replay page through the router as a signed-in user and builds the activity
 * from the intent the router queued. It waits for the player to start, then checks the title.
 * Finally it checks that the video container keeps the screen on only until playback is toggled.
 */
package com.vallenix.android.module.zhaojiao.video.explore.offlive;

import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;
import unnamed.UserManager;

/**
 * The zj explore replay page as its route opens it ("/webrtc/offline/explore/{kePrefix}/episode/{episodeId}"):
 * it shows the episode's title and keeps the video lit while the replay plays, not once paused.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJExploreOffLineActivityTest {

    @Test
    public void keepsTheVideoLitWhilePlaying() throws Exception {
        AppServer.start();
        signInByCode("13800000033");
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the live route this one carries no query string; the router alone picks the
        // target, and the class-name check confirms it.
        Router.getInstance().open(app, "/webrtc/offline/explore/zj/episode/9101");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZJExploreOffLineActivity.class.getName(), intent.getComponent().getClassName());

        ZJExploreOffLineActivity activity = Robolectric.buildActivity(ZJExploreOffLineActivity.class, intent)
                .setup().get();
        // setup only creates the page; the player arrives later, so the test polls until the
        // presenter exists and reports started.
        waitFor(() -> activity.playerPresenter != null && activity.playerPresenter.started);
        assertEquals("第一讲 会计概述", activity.favoritePresenter.titleView.getText().toString());
        assertTrue(activity.getVideoContainer().getKeepScreenOn());

        // On a started player, togglePlay pauses, and the check below expects keep-screen-on to be
        // cleared at once.
        activity.playerPresenter.togglePlay();
        assertFalse(activity.getVideoContainer().getKeepScreenOn());
        activity.finish();
        // Clears the UserManager singleton, whose state lasts across tests in the same process.
        UserManager.getInstance().clear();
    }
}
