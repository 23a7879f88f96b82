package com.vallenix.android.kjstudycenter.home;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppLaunchChecker;
import unnamed.CourseNavigator;
import unnamed.SpCache;

/**
 * The study centre tab of home loads the user's courses and the recommendations of the user's
 * exam direction from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class KJStudyCenterFragmentTest {

    @Test
    public void studyCentreLoadsCoursesAndRecommendations() throws Exception {
        AppServer.start();
        AppLaunchChecker.setPrivacyAgreed();
        signInTourist();
        UserTargetConfig config = new UserTargetConfig();
        config.examDirect = 11;
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", config);
        CourseNavigator.navigateHome(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup tabs = home.findViewById(android.R.id.tabs);

        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KJStudyCenterFragment fragment = (KJStudyCenterFragment) home.getSupportFragmentManager()
                .findFragmentByTag("tab_study_center");
        waitFor(() -> fragment.adapter != null && fragment.adapter.courses != null && fragment.adapter.banners != null);

        assertNotNull(fragment.adapter.courses);
        assertEquals(1, fragment.adapter.courses.size());
        assertEquals("初级会计零基础班", fragment.adapter.courses.get(0).name);
        assertEquals(1, fragment.adapter.banners.size());
        assertEquals("/kjstudycenter/detail/1", fragment.adapter.banners.get(0).url);
    }
}
