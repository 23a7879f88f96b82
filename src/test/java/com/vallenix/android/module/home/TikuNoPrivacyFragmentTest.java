/*
 * Opens home with the privacy flag stored as false, the opposite of what the other home tests set.
 * The exercise tab must then be the web fragment loading TIKU_URL, and a tap on the second tab
 * must leave the current tab on exercise.
 */
package com.vallenix.android.module.home;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.CourseNavigator;
import unnamed.SpCache;

/**
 * Home before the user has agreed to the privacy terms: the exercise tab shows the question bank's
 * web page, and the video tab can't be chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class TikuNoPrivacyFragmentTest {

    @Test
    public void beforeAgreeingTheExerciseTabIsTheWebBank() throws Exception {
        AppServer.start();
        // Written before sign-in and navigation, so home reads the not-agreed state when it is
        // built.
        SpCache.put("app.launch", "privacy_agreed", false);
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        CourseNavigator.navigateHome(app, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment exercise = home.getSupportFragmentManager().findFragmentByTag("exercise");
        assertTrue(exercise instanceof TikuNoPrivacyFragment);
        // The shadow WebView records the last URL loaded, so this checks that the fragment loaded
        // exactly that constant.
        assertEquals(TikuNoPrivacyFragment.TIKU_URL,
                shadowOf(((TikuNoPrivacyFragment) exercise).webView).getLastLoadedUrl());

        ((ViewGroup) home.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The current tab staying on exercise is how the test shows the second tab could not be
        // chosen.
        assertEquals("exercise", home.tabManager.getCurrentTab());
    }
}
