package com.vallenix.android.module.zhaojiao.zjmkds.mkds.enroll;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * Mock-exam enrolment ("/{tiCourse}/mkds/home"): lists the exams open for enrolment in the user's
 * courses, as the server holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJEnrollActivityTest {

    @Test
    public void listsTheExamsOfTheUsersCourses() throws Exception {
        AppServer.start();
        signInTourist();
        // 中级会计 picked: the user's course list is its course 201 (中级会计实务, zjkjsw).
        openHomeAndPickSubject("中级会计");

        ZJEnrollActivity activity = Robolectric.buildActivity(ZJEnrollActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("中级会计实务全真模考", activity.adapter.getItems().get(0).getSubject());
        assertEquals(10, activity.adapter.getItems().get(0).getStatus());
    }
}
