package com.vallenix.android.module.zjaccount.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.router.model.RouteMeta;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Router;

/**
 * One-key login ("/login/quick") and binding a phone after WeChat ("/login/wechat/bind"): where
 * the carrier's gateway can't give this phone's number, as here, both go on to the verification
 * code screen, to log in (type 0) or to bind a number (type 1).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest {

    /** Stands for the verification code screen; below every real route's priority. */
    public static class VerificationScreen extends Activity {
    }

    private static Intent fallback(Class<? extends Activity> screen) {
        Router.getInstance().register(() -> Collections.singletonList(
                new RouteMeta("/login/verification", 0, VerificationScreen.class, RouteMeta.Type.ACTIVITY)));
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void quickLoginFallsBackToVerificationLogin() {
        assertEquals(0, fallback(QuickLoginActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void bindPhoneFallsBackToVerificationBind() {
        assertEquals(1, fallback(BindPhoneActivity.class).getIntExtra("type", -1));
    }
}
