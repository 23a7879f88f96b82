/*
 * Builds the replay list screen against the local AppServer and finds its ReplayLectureFragment
 * among the activity's fragments. It then waits for the list adapter to hold lectures, clicks the
 * first row, and checks the episode-list intent that click records.
 */
package com.vallenix.android.uni.feature.interviewTraining.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.truman.data.Lecture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The interview training's replays (from the camp's replay bar): its past lectures, paged until a
 * short page, and a lecture's replay episodes opened from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayLectureListActivityTest {

    @Test
    public void listsThePastLecturesAndOpensOnesReplays() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ReplayLectureListActivity replays = Robolectric.buildActivity(ReplayLectureListActivity.class,
                new Intent(app, ReplayLectureListActivity.class)).setup().get();
        // The loop keeps the last ReplayLectureFragment it meets; if there is none, fragment stays
        // null and reading its listView below fails.
        ReplayLectureFragment fragment = null;
        for (Fragment f : replays.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReplayLectureFragment) {
                fragment = (ReplayLectureFragment) f;
            }
        }
        ListViewWithLoadMore list = fragment.listView;
        // All three checks are needed: the adapter may be absent or empty while loading, and the
        // cast on the next line needs item 0 to be a Lecture.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof Lecture);
        assertEquals("初级会计实务直播精讲", ((Lecture) list.getAdapter().getItem(0)).getTitle());
        // Its one short page is the last: no more is asked for.
        waitFor(list::isFinished);
        assertTrue(list.isFinished());

        shadowOf(list).performItemClick(0);
        Intent episodes = shadowOf(app).getNextStartedActivity();
        assertEquals(ReplayEpisodeListActivity.class.getName(), episodes.getComponent().getClassName());
        // The default of 0 would show here if the lecture_id extra were missing, so 801 proves the
        // first row's lecture was passed on.
        assertEquals(801, episodes.getIntExtra("lecture_id", 0));
    }
}
