/*
 * The single test builds the sale-list activity first so that it can serve as the context of the
 * intent that opens the user's lecture screen. It then polls the fragment's adapter until the
 * server's page has loaded.
 */
package com.vallenix.truman.fragment;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.vallenix.truman.activity.LectureAllActivity;
import com.vallenix.truman.activity.LectureMyActivity;
import com.vallenix.truman.data.Lecture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The user's own lectures, opened as the header of the lectures on sale opens them: only the
 * lectures the user has come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureMyFragmentTest {

    @Test
    public void listsTheUsersOwnLectures() throws Exception {
        AppServer.start();
        LectureAllActivity all = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        Intent intent = new Intent(all, LectureMyActivity.class);
        LectureMyActivity mine = Robolectric.buildActivity(LectureMyActivity.class, intent).setup().get();
        // The cast assumes the lecture fragment is the first fragment this activity holds.
        LectureMyFragment fragment = (LectureMyFragment) mine.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.adapter.getDataCount() > 0);
        // Exactly one lecture is expected, and it is read after the adapter's header rows.
        assertEquals(1, fragment.adapter.getDataCount());
        assertEquals("初级会计实务直播精讲", ((Lecture) fragment.adapter.getItem(fragment.adapter.getHeaderCount())).getTitle());
    }
}
