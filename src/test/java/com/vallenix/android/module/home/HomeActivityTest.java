/*
 * Builds home the way app start does and checks its tab bar. openHome starts the local server,
 * marks privacy as agreed and signs in a tourist. It then lets CourseNavigator.navigateHome start
 * the activity and replays that Intent into Robolectric. One test checks the four tab titles in
 * order, and that exercise is the current tab with a visible KJHomeFragment. The other taps the
 * third tab and expects the study-center fragment shown and the exercise one hidden.
 */
package com.vallenix.android.module.home;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallenix.android.kjstudycenter.home.KJStudyCenterFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.AppLaunchChecker;
import unnamed.CourseNavigator;

/**
 * Home as the start opens it: through CourseNavigator.navigateHome, with its four tabs; a tap on a
 * tab shows that tab's page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Left package-visible so other home tests can reuse it. The class-name assertion fails early
     * if navigateHome started some other page. Idling the main looper afterwards runs whatever the
     * set-up posted before any tab is inspected.
     */
    static HomeActivity openHome() throws Exception {
        AppServer.start();
        AppLaunchChecker.setPrivacyAgreed();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        CourseNavigator.navigateHome(app, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void homeShowsItsTabsAndTheExerciseTab() throws Exception {
        HomeActivity home = openHome();

        ViewGroup tabs = home.findViewById(android.R.id.tabs);
        assertEquals(4, tabs.getChildCount());
        String[] titles = {"题库", "视频", "学习中心", "我的"};
        // Title i is checked against child i of the tab bar, so this also checks the tabs' order.
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabs.getChildAt(i).findViewById(R.id.tab_item_text);
            assertEquals(titles[i], title.getText().toString());
        }
        assertEquals("exercise", home.tabManager.getCurrentTab());
        Fragment exercise = home.getSupportFragmentManager().findFragmentByTag("exercise");
        assertTrue(exercise instanceof KJHomeFragment);
        assertTrue(exercise.isVisible());
    }

    @Test
    public void tappingATabShowsItsPage() throws Exception {
        HomeActivity home = openHome();
        ViewGroup tabs = home.findViewById(android.R.id.tabs);

        // Child 2 is the third tab. The looper is idled so the switch takes effect before the
        // checks.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("tab_study_center", home.tabManager.getCurrentTab());
        assertTrue(tabs.getChildAt(2).isSelected());
        Fragment studyCenter = home.getSupportFragmentManager().findFragmentByTag("tab_study_center");
        assertNotNull(studyCenter);
        assertTrue(studyCenter instanceof KJStudyCenterFragment);
        assertTrue(studyCenter.isVisible());
        // The exercise fragment must still be found under its tag, only hidden; if it were gone,
        // this line would throw rather than fail an assertion.
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("exercise").isVisible());
    }
}
