package com.vallenix.android.zjbarrier.ui.home;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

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
        // 初级会计 picked: its two courses; only the first, 初级会计实务, has barriers on the server.
        openHomeAndPickSubject("初级会计");

        ZJBarrierHomeActivity activity = Robolectric.buildActivity(ZJBarrierHomeActivity.class).setup().get();
        waitFor(() -> activity.viewBottomContainer.getAdapter() != null);
        assertEquals(1, activity.viewBottomContainer.getAdapter().getCount());
        assertEquals("初级会计实务", activity.viewBottomContainer.getAdapter().getPageTitle(0).toString());

        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        ZJBarrierHomeFragment barriers = (ZJBarrierHomeFragment) page;
        waitFor(() -> barriers.adapter != null && barriers.adapter.barriers != null);
        assertEquals(2, barriers.adapter.barriers.size());
        assertEquals("教育学基础", barriers.adapter.barriers.get(0).keyPointName);
    }
}
