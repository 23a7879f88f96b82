/*
 * Covers two ways into feedback. Through the route, the submit button must stay disabled until
 * text is typed, and a submit closes the page. From the settings cell, a code-signed-in user adds
 * two pictures through the add cell before submitting. Both tests pick 初级会计 on home first and end
 * by waiting for the page to finish.
 */
package com.vallenix.android.zjsetting.feedback;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.pickPicture;
import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.zjsetting.R;
import com.vallenix.android.zjsetting.setting.ZJSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.Router;

/**
 * Feedback ("/feedback"): the submit button waits for text, and the typed feedback goes to the
 * server, after which the page closes; reached from the settings' 意见反馈, its pictures go with it.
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
        // With no text the button is off, so empty feedback cannot be submitted.
        assertFalse(activity.submitFeedback.isEnabled());

        activity.feedbackText.setText("题目答案有误");
        assertTrue(activity.submitFeedback.isEnabled());
        activity.submitFeedback.performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void feedbackWithTwoPicturesIsSentFromTheSettings() throws Exception {
        // The settings feedback cell sends a tourist to sign in instead, so this test signs in by
        // phone code.
        signInByCode("13900007105");
        openHomeAndPickSubject("初级会计");
        // 设置 → 意见反馈.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/profile/settings");
        ZJSettingsActivity settings = Robolectric.buildActivity(ZJSettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tap(settings, settings.findViewById(R.id.cell_feedback));
        ZJFeedbackActivity activity = Robolectric.buildActivity(ZJFeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        activity.feedbackText.setText("题目解析的图不清楚");
        // Each picture is picked from the grid's last cell, the add cell.
        for (int i = 0; i < 2; i++) {
            // Each picked picture changes the grid, so it is laid out again before its last child
            // is read; without that, the child found may not be the current add cell.
            layOut(activity);
            pickPicture(activity, activity.imageList.getChildAt(activity.imageList.getChildCount() - 1));
        }
        // Two picks must give two images in the adapter, one for each pass of the loop.
        assertEquals(2, activity.imageAdapter.copyImages().size());
        tap(activity, activity.submitFeedback);
        waitFor(activity::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
