package com.vallenix.android.module.zjaccount.login;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.module.accountcommon.login.LoginUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import unnamed.CourseNavigator;

/**
 * The suggestion to bind WeChat after a login ("/login/wechat/suggest/bind"): skip works only
 * after its 3-second countdown, and then login finishes at home.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestBindWxActivityTest {

    /** Signs in as a tourist on the first sign-in page: with no WeChat bound, the suggestion opens. */
    private static ActivityController<SuggestBindWxActivity> signInAsTourist() throws Exception {
        AppServer.start();
        WxFirstLoginActivity login = Robolectric.buildActivity(WxFirstLoginActivity.class).setup().get();
        login.privacyCheckbox.performClick();
        login.touristArea.performClick();
        // The sign-in goes through the server in background work, so the started screen appears
        // only once the looper has been idled; peek leaves it queued for the get below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SuggestBindWxActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent gives the suggestion screen whatever extras the login
        // put on it.
        return Robolectric.buildActivity(SuggestBindWxActivity.class, next).setup();
    }

    @Test
    public void skipAfterTheCountdownGoesHome() throws Exception {
        ActivityController<SuggestBindWxActivity> controller = signInAsTourist();
        SuggestBindWxActivity activity = controller.get();

        activity.skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap while the countdown still runs must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // idleFor moves the looper's clock 4 s on and runs each delayed tick posted meanwhile, so
        // the label ends on its plain text with no count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("跳过", activity.skip.getText().toString());
        assertFalse(activity.isFinishing());
        activity.skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CourseNavigator.HOME_ACTIVITY, next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Gone, it stops hearing WeChat sign-ins (the event bus outlives the test).
        controller.destroy();
    }

    @Test
    public void suggestedOncePerDay() throws Exception {
        // The flag holds before this test's sign-in; showing the suggestion once uses it up, so
        // the same check then fails.
        assertTrue(LoginUtils.shouldSuggestBindWx());
        signInAsTourist().destroy();

        assertFalse(LoginUtils.shouldSuggestBindWx());
    }
}
