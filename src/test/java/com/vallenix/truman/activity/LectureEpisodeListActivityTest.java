package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.truman.data.Lecture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * A lecture's episode list: the episodes that have been given are listed as replays.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureEpisodeListActivityTest {

    @Test
    public void listsTheLecturesReplays() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        Lecture lecture = new Lecture();
        lecture.setId(801);
        lecture.setTitle("初级会计实务直播精讲");
        LectureRouter.openEpisodeList(host, lecture, null, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LectureEpisodeListActivity activity = Robolectric.buildActivity(LectureEpisodeListActivity.class, intent).setup().get();

        waitFor(() -> activity.replayLoaded && !activity.replayEpisodes.isEmpty());
        assertEquals(1, activity.replayEpisodes.size());
        assertEquals(9101, activity.replayEpisodes.get(0).getId());
    }
}
