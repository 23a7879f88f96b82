/*
 * Starts the local server, signs in a tourist, opens home with 初级会计 chosen and switches to the
 * third tab. It then waits until the study-centre fragment's adapter holds both the courses and
 * the banners. Finally it checks the single course's name and that the single banner links to
 * course 1's detail route.
 */
package com.vallenix.android.kjstudycenter.home;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.vallenix.android.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The study centre tab of home loads the user's courses and the recommendations of the user's
 * exam direction from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class KJStudyCenterFragmentTest {

    @Test
    public void studyCentreLoadsCoursesAndRecommendations() throws Exception {
        AppServer.start();
        signInTourist();
        HomeActivity home = openHomeAndPickSubject("初级会计");
        ViewGroup tabs = home.findViewById(android.R.id.tabs);

        // Child 2 is the third tab; the fragment is looked up by its tag only after idling, since
        // the click's fragment change runs on the main looper.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KJStudyCenterFragment fragment = (KJStudyCenterFragment) home.getSupportFragmentManager()
                .findFragmentByTag("tab_study_center");
        // The adapter is checked first so the lambda never dereferences a null adapter; its two
        // lists are filled separately, so both are waited for.
        waitFor(() -> fragment.adapter != null && fragment.adapter.courses != null && fragment.adapter.banners != null);

        assertNotNull(fragment.adapter.courses);
        assertEquals(1, fragment.adapter.courses.size());
        assertEquals("初级会计零基础班", fragment.adapter.courses.get(0).name);
        assertEquals(1, fragment.adapter.banners.size());
        assertEquals("/kjstudycenter/detail/1", fragment.adapter.banners.get(0).url);
    }
}
