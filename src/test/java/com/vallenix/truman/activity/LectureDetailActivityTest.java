package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.truman.data.Episode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * A lecture opened by id from the list: it is loaded from the server and shows its episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDetailActivityTest {

    @Test
    public void loadsTheLectureAndItsEpisodes() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.openLecture(host, 801, "from.lecture.all");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LectureDetailActivity activity = Robolectric.buildActivity(LectureDetailActivity.class, intent).setup().get();

        waitFor(() -> activity.viewsCreated && activity.detailFragment.episodeContentView != null
                && activity.detailFragment.episodeContentView.getAdapter() != null);
        assertEquals("初级会计实务直播精讲", activity.lecture.getTitle());
        assertEquals(2, activity.detailFragment.episodeContentView.getAdapter().getCount());
        Episode episode = (Episode) activity.detailFragment.episodeContentView.getAdapter().getItem(0);
        assertEquals("第一讲 会计概述", episode.getTitle());
    }
}
