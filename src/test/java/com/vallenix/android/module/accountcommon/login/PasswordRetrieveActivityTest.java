/*
 * Drives the forgotten-password screen against the local server. resetPassword types the number,
 * asks for a code, polls the server for the newest code sent to that number, submits a wrong code
 * and then the right one, and expects the screen to finish. One test first registers the number
 * through VerificationLoginActivityTest.register and then resets it. The other asks for a code for
 * an unregistered number and expects the server to have recorded none.
 */
package com.vallenix.android.module.accountcommon.login;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Resetting a forgotten password ("/account/login/password/retrieve") with the code that the
 * server sends to the account's number.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRetrieveActivityTest {

    /** Sets the password of the registered number through the screen, after a wrong code. */
    static void resetPassword(String phone, String password) throws Exception {
        AppServer server = AppServer.start();
        PasswordRetrieveActivity activity = Robolectric.buildActivity(PasswordRetrieveActivity.class).setup().get();
        // Registering already sent this number a code, so that code is kept and the loop below
        // waits for a different one.
        String before = server.lastCodeSentTo(phone);

        activity.mobileInput.getInputView().setText(phone);
        activity.sendVerifyCodeBtn.performClick();
        String code = null;
        // Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // the activity's callbacks run. If no new code arrives, code may still equal the old one,
        // and assertNotNull only catches the null case.
        for (int i = 0; i < 100 && (code == null || code.equals(before)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            code = server.lastCodeSentTo(phone);
        }
        assertNotNull(code);

        // A wrong code is told and emptied; the right one then resets the password.
        activity.verifyCodeInput.getInputView().setText(code.equals("000000") ? "111111" : "000000");
        activity.newPasswordInput.getInputView().setText(password);
        activity.commitBtn.performClick();
        waitFor(() -> activity.verifyCodeInput.getInputText().isEmpty());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        activity.verifyCodeInput.getInputView().setText(code);
        assertTrue(activity.commitBtn.isEnabled());
        activity.commitBtn.performClick();
        // Uses the same 5 s budget as above, waiting for the accepted reset to close the screen.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCodeSentToARegisteredNumberResetsItsPassword() throws Exception {
        VerificationLoginActivityTest.register("13800000011");
        resetPassword("13800000011", "secret123");
    }

    @Test
    public void anUnregisteredNumberGetsNoCode() throws Exception {
        AppServer server = AppServer.start();
        PasswordRetrieveActivity activity = Robolectric.buildActivity(PasswordRetrieveActivity.class).setup().get();
        activity.mobileInput.getInputView().setText("13800000012");
        activity.sendVerifyCodeBtn.performClick();
        // There is no condition to wait on, so it idles ten times (about half a second) before
        // checking that no code was recorded.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(server.lastCodeSentTo("13800000012") != null);
    }
}
