/*
 * Tests code login against the local server. register types a number, asks for a code, reads it
 * back from the server, ticks the privacy box, enters the code and logs in. It then expects the
 * next screen's intent to be marked isNew and UserManager to hold that number. A wrong code for a
 * number that was never sent one must start nothing and leave nobody logged in.
 * PasswordRetrieveActivityTest also calls register to create an account first.
 */
package com.vallenix.android.module.accountcommon.login;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import appserver.AppServer;

import unnamed.Router;
import unnamed.UserManager;

/**
 * Logging in by verification code ("/login/verification"): the server sends a code to the
 * number, and the code registers an account for a number that has none.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationLoginActivityTest {

    /** Stands for the screen that login goes on to; below every real route's priority. */
    public static class NextScreen extends Activity {
    }

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper so the activity's posted work
     * runs. It returns the first intent the activity started, or null after about 5 s; the
     * wrong-code test relies on that null.
     */
    static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * waitFor returns once the server has recorded a code for the number, and the code is read
     * again to return it.
     */
    static String waitForCode(AppServer server, String phone) throws InterruptedException {
        waitFor(() -> server.lastCodeSentTo(phone) != null);
        return server.lastCodeSentTo(phone);
    }

    /** Registers the number through the screen with the code that the server sent to it. */
    static void register(String phone) throws Exception {
        AppServer server = AppServer.start();
        // The bind-suggestion route is mapped to NextScreen at priority 0, so the intent that
        // login starts can be caught without opening a real screen.
        Router.getInstance().register(() -> Collections.singletonList(
                new RouteMeta("/login/wechat/suggest/bind", 0, NextScreen.class, RouteMeta.Type.ACTIVITY)));
        VerificationLoginActivity activity = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();

        activity.phoneNumberInput.getInputView().setText(phone);
        // The send button must be enabled once a number is typed; otherwise the click below would
        // do nothing.
        assertTrue(activity.sendVerifyCodeBtn.isEnabled());
        activity.sendVerifyCodeBtn.performClick();
        String code = waitForCode(server, phone);
        assertNotNull(code);

        // The privacy box is ticked and the code entered before the login button is pressed.
        activity.privacyCheckbox.performClick();
        activity.verifyCodeInput.getInputView().setText(code);
        activity.verifyLoginBtn.performClick();
        Intent next = waitForNext(activity);

        assertNotNull(next);
        // isNew defaults to false, so this only passes when the screen marks the account as just
        // registered.
        assertTrue(next.getBooleanExtra("isNew", false));
        assertEquals(phone, UserManager.getInstance().getUser().getPhone());
    }

    @Test
    public void theCodeSentToANewNumberRegistersIt() throws Exception {
        register("13800000001");
    }

    @Test
    public void aWrongCodeLogsNobodyIn() throws Exception {
        AppServer.start();
        VerificationLoginActivity activity = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        activity.phoneNumberInput.getInputView().setText("13800000002");
        activity.privacyCheckbox.performClick();
        activity.verifyCodeInput.getInputView().setText("000000");
        activity.verifyLoginBtn.performClick();

        // No code was ever requested for this number, so 000000 cannot be one the server sent for
        // it.
        assertNull(waitForNext(activity));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
