package com.vallenix.android.zjsetting.feedback;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * Feedback ("/feedback"): the submit button waits for text, and the typed feedback goes to the
 * server, after which the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJFeedbackActivityTest {

    @Test
    public void sendsTypedFeedbackAndCloses() throws Exception {
        AppServer.start();
        signInTourist();
        // The feedback names the course studied: 初级会计 picked, its course 101.
        openHomeAndPickSubject("初级会计");

        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/feedback");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJFeedbackActivity activity = Robolectric.buildActivity(ZJFeedbackActivity.class, opened).setup().get();
        assertFalse(activity.submitFeedback.isEnabled());

        activity.feedbackText.setText("题目答案有误");
        assertTrue(activity.submitFeedback.isEnabled());
        activity.submitFeedback.performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
