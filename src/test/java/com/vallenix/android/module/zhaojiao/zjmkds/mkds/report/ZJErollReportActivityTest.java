package com.vallenix.android.module.zhaojiao.zjmkds.mkds.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.FavoriteQuizRepository;
import unnamed.QuizCache;
import unnamed.Router;
import unnamed.UserManager;

/**
 * The enroll report ("/zjenroll/report"): one report page per course of the user's list, titled
 * with the course name, opening on the current course.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJErollReportActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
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
