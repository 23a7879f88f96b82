package com.vallenix.android.module.zhaojiao.zjmkds.mkds.enroll;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.QuizCache;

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
        // The user's course list, as the app keeps it for the current question bank.
        CourseWithConfig course = new Gson().fromJson("{\"id\": 201, \"name\": \"中级会计实务\", \"prefix\": \"zjkjsw\"}", CourseWithConfig.class);
        CourseManager.getInstance().saveCourses(AppRuntime.getInstance().getCourseId(), QuizCache.getInstance().getQuizId(),
                Collections.singletonList(course));

        ZJEnrollActivity activity = Robolectric.buildActivity(ZJEnrollActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("中级会计实务全真模考", activity.adapter.getItems().get(0).getSubject());
        assertEquals(10, activity.adapter.getItems().get(0).getStatus());
    }
}
