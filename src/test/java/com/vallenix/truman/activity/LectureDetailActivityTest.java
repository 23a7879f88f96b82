package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.truman.data.Episode;
import com.vallenix.truman.fragment.BaseListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import unnamed.BaseListAdapter;

/**
 * A lecture opened from the lecture tab (by id) and from the user's own lectures (the lecture
 * itself, with no source page): it is loaded from the server and shows its episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDetailActivityTest {

    /** Taps the first lecture of the activity's list and opens what that starts. */
    private static Intent tapFirstLecture(FragmentActivity host) throws Exception {
        BaseListFragment fragment = (BaseListFragment) host.getSupportFragmentManager().getFragments().get(0);
        BaseListAdapter<?> adapter = (BaseListAdapter<?>) ((HeaderViewListAdapter) fragment.listView.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getDataCount() > 0);
        fragment.listView.performItemClick(null, adapter.getHeaderCount(), 0);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void assertShown(Intent intent) throws Exception {
        LectureDetailActivity activity = Robolectric.buildActivity(LectureDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.viewsCreated && activity.detailFragment.episodeContentView != null
                && activity.detailFragment.episodeContentView.getAdapter() != null);
        assertEquals("初级会计实务直播精讲", activity.lecture.getTitle());
        assertEquals(2, activity.detailFragment.episodeContentView.getAdapter().getCount());
        Episode episode = (Episode) activity.detailFragment.episodeContentView.getAdapter().getItem(0);
        assertEquals("第一讲 会计概述", episode.getTitle());
    }

    @Test
    public void opensFromTheLectureTabAndFromMyLectures() throws Exception {
        AppServer.start();
        LectureAllActivity all = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        assertShown(tapFirstLecture(all));

        Intent intent = new Intent(all, LectureMyActivity.class);
        LectureMyActivity mine = Robolectric.buildActivity(LectureMyActivity.class, intent).setup().get();
        assertShown(tapFirstLecture(mine));
    }
}
