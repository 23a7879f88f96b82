package com.vallenix.truman.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallenix.truman.activity.LectureAllActivity;
import com.vallenix.truman.activity.LectureMyActivity;
import com.vallenix.truman.data.Lecture;

import java.util.function.BooleanSupplier;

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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheUsersOwnLectures() throws Exception {
        AppServer.start();
        LectureAllActivity all = Robolectric.buildActivity(LectureAllActivity.class).setup().get();
        Intent intent = new Intent(all, LectureMyActivity.class);
        LectureMyActivity mine = Robolectric.buildActivity(LectureMyActivity.class, intent).setup().get();
        LectureMyFragment fragment = (LectureMyFragment) mine.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.adapter.getDataCount() > 0);
        assertEquals(1, fragment.adapter.getDataCount());
        assertEquals("初级会计实务直播精讲", ((Lecture) fragment.adapter.getItem(fragment.adapter.getHeaderCount())).getTitle());
    }
}
