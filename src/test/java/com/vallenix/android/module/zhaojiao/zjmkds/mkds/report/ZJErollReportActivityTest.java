package com.vallenix.android.module.zhaojiao.zjmkds.mkds.report;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.module.home.kj.kjcourse.KJCourseHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * The enroll report ("/zjenroll/report"): one report page per course of the user's list, titled
 * with the course name, opening on the current course.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJErollReportActivityTest {

    @Test
    public void opensOnTheCurrentCoursesReport() throws Exception {
        AppServer.start();
        signInTourist();
        // 初级会计 picked: the courses 初级会计实务 (101) and 经济法基础 (102); the second becomes the
        // current one when its course home opens, as its card on the kj home opens it.
        openHomeAndPickSubject("初级会计");
        Robolectric.buildActivity(KJCourseHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                KJCourseHomeActivity.class).putExtra("tiCourseId", 102).putExtra("tiCourseName", "经济法基础")
                .putExtra("tiCoursePrefix", "jjfjc")).setup();
        assertEquals(102, CourseManager.getInstance().getCurrentCourseId());

        assertTrue(Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zjenroll/report"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJErollReportActivity activity = Robolectric.buildActivity(ZJErollReportActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.binding.tabLayout.getTabCount());
        assertEquals("初级会计实务", activity.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("经济法基础", activity.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(1, activity.binding.pageView.getCurrentItem());
    }
}
