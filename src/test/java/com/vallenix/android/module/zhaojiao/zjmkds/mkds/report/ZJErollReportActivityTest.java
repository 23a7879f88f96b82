package com.vallenix.android.module.zhaojiao.zjmkds.mkds.report;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.QuizCache;
import unnamed.Router;

/**
 * The enroll report ("/zjenroll/report"): one report page per course of the user's list, titled
 * with the course name, opening on the current course.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJErollReportActivityTest {

    private static CourseWithConfig course(int id, String prefix, String name) {
        CourseWithConfig course = new CourseWithConfig();
        course.setId(id);
        course.setPrefix(prefix);
        course.setName(name);
        return course;
    }

    @Test
    public void opensOnTheCurrentCoursesReport() throws Exception {
        AppServer.start();
        signInTourist();
        List<CourseWithConfig> courses = new ArrayList<>();
        courses.add(course(6, "zjgk", "公务员"));
        courses.add(course(7, "zjjs", "教师招聘"));
        CourseManager.getInstance().saveCourses(AppRuntime.getInstance().getCourseId(),
                QuizCache.getInstance().getQuizId(), courses);
        CourseManager.getInstance().setCurrentCourseId(7);

        assertTrue(Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zjenroll/report"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJErollReportActivity activity = Robolectric.buildActivity(ZJErollReportActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.binding.tabLayout.getTabCount());
        assertEquals("公务员", activity.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("教师招聘", activity.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(1, activity.binding.pageView.getCurrentItem());

        CourseManager.getInstance().saveCourses(AppRuntime.getInstance().getCourseId(),
                QuizCache.getInstance().getQuizId(), null);
        CourseManager.getInstance().setCurrentCourseId(0);
    }
}
