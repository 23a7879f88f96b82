/*
 * Opens ZJSearchLectureActivity through its route with the local AppServer and a signed-in
 * tourist. It waits for the course list, then calls search directly with a keyword and checks the
 * result rows. The course assertions come only after currentCourse is non-null, because that field
 * is set after setup returns.
 */
package com.vallenix.android.module.zhaojiao.zjke.ui.search;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * The lecture search ("/lecture/search", from the video tab): only the zj course is searched, and a
 * result is a lecture of it whose title holds the keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJSearchLectureActivityTest {

    @Test
    public void searchesTheZjCourse() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        Router.getInstance().open(app, "/lecture/search");
        ZJSearchLectureActivity activity = Robolectric.buildActivity(ZJSearchLectureActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.currentCourse != null);
        assertEquals(1, activity.courses.size());
        assertEquals("zj", activity.currentCourse.getPrefix());

        // search is called directly rather than through the input box. The result rows are read as
        // plain TextViews in resultContainer, and exactly one row is expected for this keyword.
        activity.search("面试");
        waitFor(() -> activity.resultContainer.getChildCount() > 0);
        assertEquals(1, activity.resultContainer.getChildCount());
        assertEquals("教师资格证面试冲刺班", ((TextView) activity.resultContainer.getChildAt(0)).getText().toString());
    }
}
