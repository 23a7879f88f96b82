package com.vallenix.android.module.accountcommon.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * Resetting a forgotten password ("/account/login/password/retrieve") with the code that the
 * server sends to the account's number.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRetrieveActivityTest {

    /** Sets the password of the registered number through the screen. */
    static void resetPassword(String phone, String password) throws Exception {
        AppServer server = AppServer.start();
        PasswordRetrieveActivity activity = Robolectric.buildActivity(PasswordRetrieveActivity.class).setup().get();
        String before = server.lastCodeSentTo(phone);

        activity.mobileInput.getInputView().setText(phone);
        activity.sendVerifyCodeBtn.performClick();
        String code = null;
        for (int i = 0; i < 100 && (code == null || code.equals(before)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            code = server.lastCodeSentTo(phone);
        }
        assertNotNull(code);

        activity.verifyCodeInput.getInputView().setText(code);
        activity.newPasswordInput.getInputView().setText(password);
        assertTrue(activity.commitBtn.isEnabled());
        activity.commitBtn.performClick();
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
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(server.lastCodeSentTo("13800000012") != null);
    }
}
