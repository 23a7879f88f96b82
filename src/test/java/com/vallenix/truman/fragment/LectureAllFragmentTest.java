package com.vallenix.truman.fragment;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import com.vallenix.truman.activity.LectureAllActivity;
import com.vallenix.truman.data.Lecture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The lectures on sale (the home screen's lecture tab): the first page comes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureAllFragmentTest {

    @Test
    public void showsTheLecturesOnSale() throws Exception {
        AppServer.start();
        LectureAllActivity activity = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        LectureAllFragment fragment = (LectureAllFragment) activity.getSupportFragmentManager().getFragments().get(0);

        waitFor(() -> fragment.lectureAdapter.getDataCount() > 0);
        assertEquals(3, fragment.lectureAdapter.getDataCount());
        Lecture first = (Lecture) fragment.lectureAdapter.getItem(fragment.lectureAdapter.getHeaderCount());
        assertEquals("初级会计实务直播精讲", first.getTitle());
    }
}
