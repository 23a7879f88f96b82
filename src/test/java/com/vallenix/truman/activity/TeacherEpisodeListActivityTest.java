/*
 * Opens lecture 801's detail page and taps the first teacher in its teacher list. It then checks
 * that the teacher episode page started from that tap names the teacher and lists two episodes,
 * the first from course 801.
 */
package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * A teacher's episodes, opened from a lecture's teacher list: the teacher is introduced and the
 * episodes of the lectures that the teacher teaches are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherEpisodeListActivityTest {

    @Test
    public void introducesTheTeacherAndListsTheEpisodes() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.openLecture(host, 801, "from.lecture.all");
        LectureDetailActivity lecture = Robolectric.buildActivity(LectureDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The conditions are checked left to right, so the teacher view is tested for null before
        // its adapter is asked for; the click below needs that adapter in place.
        waitFor(() -> lecture.viewsCreated && lecture.detailFragment.teacherContentView != null
                && lecture.detailFragment.teacherContentView.getAdapter() != null);

        // Clicks position 0 with no row view and id 0; the started intent is then read from the
        // detail activity, not from the host.
        lecture.detailFragment.teacherContentView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(lecture).getNextStartedActivity();
        TeacherEpisodeListActivity activity = Robolectric.buildActivity(TeacherEpisodeListActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getDataCount() > 0);

        assertEquals("王老师", activity.introView.nameView.getText().toString());
        assertEquals(2, activity.adapter.getDataCount());
        assertEquals(801, activity.adapter.items.get(0).getCourseId());
    }
}
