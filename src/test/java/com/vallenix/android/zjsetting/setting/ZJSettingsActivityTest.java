/*
 * Opens settings through its route as a tourist, taps the feedback cell, and checks which screen
 * starts next; two helpers hold the route opening and the reading of the next started screen.
 */
package com.vallenix.android.zjsetting.setting;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zjaccount.login.WxFirstLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/**
 * Settings ("/profile/settings"): feedback is for signed-in users; a guest who taps it is sent to
 * sign in instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJSettingsActivityTest {

    private static ZJSettingsActivity open() {
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/profile/settings");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ZJSettingsActivity.class, opened).setup().get();
    }

    private static String nextScreen(ZJSettingsActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A null intent fails here as an assertion and not as a NullPointerException on the next
        // line.
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void guestTappingFeedbackIsSentToSignIn() throws Exception {
        signInTourist();
        ZJSettingsActivity activity = open();

        activity.findViewById(R.id.cell_feedback).performClick();

        // A tourist is treated as a guest: the tap starts the WeChat first-login screen and not
        // feedback.
        assertEquals(WxFirstLoginActivity.class.getName(), nextScreen(activity));
    }
}
