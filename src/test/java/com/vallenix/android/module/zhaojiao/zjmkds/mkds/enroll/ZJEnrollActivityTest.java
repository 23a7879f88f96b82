package com.vallenix.android.module.zhaojiao.zjmkds.mkds.enroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.google.gson.Gson;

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
import unnamed.UserManager;

/**
 * Mock-exam enrolment ("/{tiCourse}/mkds/home"): lists the exams open for enrolment in the user's
 * courses, as the server holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJEnrollActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheExamsOfTheUsersCourses() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());
        // The user's course list, as the app keeps it for the current question bank.
        CourseWithConfig course = new Gson().fromJson("{\"id\": 7, \"name\": \"教师招聘\", \"prefix\": \"zjjs\"}", CourseWithConfig.class);
        CourseManager.getInstance().saveCourses(AppRuntime.getInstance().getCourseId(), QuizCache.getInstance().getQuizId(),
                Collections.singletonList(course));

        ZJEnrollActivity activity = Robolectric.buildActivity(ZJEnrollActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("教师招聘全真模考", activity.adapter.getItems().get(0).getSubject());
        assertEquals(10, activity.adapter.getItems().get(0).getStatus());
    }
}
