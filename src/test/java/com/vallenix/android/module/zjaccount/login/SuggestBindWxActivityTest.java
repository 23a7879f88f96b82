package com.vallenix.android.module.zjaccount.login;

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

import unnamed.CourseNavigator;
import unnamed.UserManager;

/**
 * The suggestion to bind WeChat after a login ("/login/wechat/suggest/bind"): skip works only
 * after its 3-second countdown, and then login finishes at home.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestBindWxActivityTest {

    @Test
    public void skipAfterTheCountdownGoesHome() {
        UserManager.getInstance().saveTouristLogin(3, "token");
        ActivityController<SuggestBindWxActivity> controller = Robolectric.buildActivity(SuggestBindWxActivity.class).setup();
        SuggestBindWxActivity activity = controller.get();

        activity.skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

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
    public void suggestedOncePerDay() {
        UserManager.getInstance().saveTouristLogin(3, "token");
        assertTrue(LoginUtils.shouldSuggestBindWx());
        Robolectric.buildActivity(SuggestBindWxActivity.class).setup().destroy();

        assertFalse(LoginUtils.shouldSuggestBindWx());
    }
}
