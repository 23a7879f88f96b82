package com.vallenix.android.module.zhaojiao.zjti.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.FavoriteQuizRepository;
import unnamed.QuizCache;
import unnamed.SpCache;
import unnamed.UserManager;

/**
 * The past paper list ("/zj/paperlist"): a tab per course, the course's paper modules, and the
 * papers of the newest year from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPaperListActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheModulesAndThePapersOfTheYear() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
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
