package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.truman.data.Lecture;
import com.vallenix.truman.ui.adapter.EpisodeListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * A lecture's episode list: the episodes that have been given are listed as replays, in rows that
 * a phone-size screen shows below the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureEpisodeListActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void listsTheLecturesReplays() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        Lecture lecture = new Lecture();
        lecture.setId(801);
        lecture.setTitle("初级会计实务直播精讲");
        LectureRouter.openEpisodeList(host, lecture, null, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LectureEpisodeListActivity activity = Robolectric.buildActivity(LectureEpisodeListActivity.class, intent).setup().get();

        // The rows are drawn once the three lists (live now, coming, replays) and the QQ group
        // lookup sent with them have all come back: the last of the four to come back draws them.
        waitFor(() -> activity.currLoaded && activity.liveWaitLoaded && activity.replayLoaded
                && activity.episodeListLoaded);
        assertEquals(1, activity.replayEpisodes.size());
        assertEquals(9101, activity.replayEpisodes.get(0).getId());

        // Laid out on the screen, the replay's row has room and begins inside it.
        DisplayMetrics screen = layOut(activity);
        int episodes = 0;
        for (int i = 0; i < activity.listView.getChildCount(); i++) {
            View row = activity.listView.getChildAt(i);
            if (row instanceof EpisodeListItemView) {
                int[] at = new int[2];
                row.getLocationInWindow(at);
                assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
                assertTrue(at[1] >= 0 && at[1] < screen.heightPixels);
                episodes++;
            }
        }
        assertEquals(1, episodes);
    }
}
