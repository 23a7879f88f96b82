package com.vallenix.android.zjbarrier.ui.home;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.AppRuntime;
import unnamed.QuizCache;

/**
 * The barrier home ("/zjBarrier/home"): one tab per course that has barriers, and in it the
 * course's keypoint barriers from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJBarrierHomeActivityTest {

    @Test
    public void showsTheBarriersOfTheCoursesThatHaveThem() throws Exception {
        AppServer.start();
        signInTourist();
        Gson gson = new Gson();
        // Two courses; only the first has barriers on the server.
        CourseManager.getInstance().saveCourses(AppRuntime.getInstance().getCourseId(), QuizCache.getInstance().getQuizId(),
                Arrays.asList(gson.fromJson("{\"id\": 7, \"name\": \"教师招聘\", \"prefix\": \"zjjs\"}", CourseWithConfig.class),
                        gson.fromJson("{\"id\": 8, \"name\": \"教师资格\", \"prefix\": \"jszg\"}", CourseWithConfig.class)));

        ZJBarrierHomeActivity activity = Robolectric.buildActivity(ZJBarrierHomeActivity.class).setup().get();
        waitFor(() -> activity.viewBottomContainer.getAdapter() != null);
        assertEquals(1, activity.viewBottomContainer.getAdapter().getCount());
        assertEquals("教师招聘", activity.viewBottomContainer.getAdapter().getPageTitle(0).toString());

        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        ZJBarrierHomeFragment barriers = (ZJBarrierHomeFragment) page;
        waitFor(() -> barriers.adapter != null && barriers.adapter.barriers != null);
        assertEquals(2, barriers.adapter.barriers.size());
        assertEquals("教育学基础", barriers.adapter.barriers.get(0).keyPointName);
    }
}
