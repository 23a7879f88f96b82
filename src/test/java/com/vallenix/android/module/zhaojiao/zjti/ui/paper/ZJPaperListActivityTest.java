package com.vallenix.android.module.zhaojiao.zjti.ui.paper;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.QuizCache;
import unnamed.SpCache;

/**
 * The past paper list ("/zj/paperlist"): a tab per course, the course's paper modules, and the
 * papers of the newest year from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPaperListActivityTest {

    @Test
    public void showsTheModulesAndThePapersOfTheYear() throws Exception {
        AppServer.start();
        signInTourist();
        // The newest year of the year row, and the courses of the current quiz.
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_year", 2021);
        CourseWithConfig course = new CourseWithConfig();
        course.setId(7);
        course.setPrefix("zjjs");
        course.setName("教育综合");
        CourseManager.getInstance().saveCourses(AppRuntime.getInstance().getCourseId(),
                QuizCache.getInstance().getQuizId(), Collections.singletonList(course));

        ZJPaperListActivity activity = Robolectric.buildActivity(ZJPaperListActivity.class).setup().get();
        assertEquals(1, activity.head1Binding.viewTab.getTabCount());
        waitFor(() -> activity.paperAdapter.typeList != null && activity.paperAdapter.itemList != null);
        assertEquals("客观题", activity.paperAdapter.typeList.get(0).name);
        assertEquals(2, activity.paperAdapter.typeList.get(0).elementCount);
        assertEquals(1, activity.paperAdapter.itemList.size());
        assertEquals("2021年教师招聘真题", activity.paperAdapter.itemList.get(0).name);
    }
}
