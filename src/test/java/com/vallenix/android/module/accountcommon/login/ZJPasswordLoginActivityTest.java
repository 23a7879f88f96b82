/*
 * Checks password login end to end. A number is registered through the verification-code test's
 * helper, then given a password through the retrieve test's helper, and then signed out, so the
 * later logins depend only on the typed password. The wrong password is tried first and must leave
 * no next page and no logged-in user; only then is the right one tried.
 */
package com.vallenix.android.module.accountcommon.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserManager;

/**
 * Password login ("/login/password"): an account registered by verification code logs in with
 * the password that it set, and with no other.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJPasswordLoginActivityTest {

    /**
     * Builds a fresh, set-up activity for each attempt, fills both inputs and clicks the button;
     * the caller then waits on the returned activity for whatever it starts next.
     */
    private static ZJPasswordLoginActivity login(String phone, String password) {
        ZJPasswordLoginActivity activity = Robolectric.buildActivity(ZJPasswordLoginActivity.class).setup().get();
        activity.phoneInput.getInputView().setText(phone);
        activity.passwordInput.getInputView().setText(password);
        activity.loginBtn.performClick();
        return activity;
    }

    @Test
    public void aRegisteredNumberLogsInWithItsPassword() throws Exception {
        VerificationLoginActivityTest.register("13800000021");
        PasswordRetrieveActivityTest.resetPassword("13800000021", "secret123");
        // Clears the session the registration left behind, so the wrong-password check below
        // starts signed out.
        UserManager.getInstance().clear();

        assertNull(VerificationLoginActivityTest.waitForNext(login("13800000021", "wrong-pass")));
        assertFalse(UserManager.getInstance().isLoggedIn());

        assertNotNull(VerificationLoginActivityTest.waitForNext(login("13800000021", "secret123")));
        assertEquals("13800000021", UserManager.getInstance().getUser().getPhone());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
