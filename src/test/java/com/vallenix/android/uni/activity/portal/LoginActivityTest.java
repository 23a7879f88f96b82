/*
 * Drives the uni login screen with Robolectric. openLogin logs out and builds LoginActivity from
 * the intent that the router sends. signIn types a password, taps login and waits for whatever
 * screen starts next. With the right password, the first test expects the home and the stored
 * account. With a wrong one, the second test expects no next screen and an emptied password field.
 */
package com.vallenix.android.uni.activity.portal;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.ui.input.RichInputCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;

/**
 * The uni sign-in (LectureRouter.openLogin, as after logging out): a registered phone signs in
 * with its password and goes home; a wrong password is refused and emptied.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Opens the login page as LectureRouter.openLogin does after a logout. */
    static LoginActivity openLogin(String phone) {
        // The logout runs before the activity is built, so the page starts with no account signed
        // in.
        AccountManager.getInstance().logout();
        // The phone travels in the account extra, so signIn only has to type the password.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("account", phone).putExtra("focus_password", false)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static RichInputCell passwordInput(LoginActivity activity) {
        return (RichInputCell) activity.findViewById(R.id.input_password);
    }

    /** Types the password and taps "login"; the screen it opens next, or null. */
    static Intent signIn(LoginActivity activity, String password) throws InterruptedException {
        passwordInput(activity).getInputView().setText(password);
        activity.findViewById(R.id.text_login).performClick();
        // Null when no screen starts; the wrong-password test depends on that null.
        return RegisterMobileActivityTest.waitForNext(activity);
    }

    @Test
    public void aRegisteredPhoneSignsInWithItsPassword() throws Exception {
        registerUni("13900000311", "secret311");
        LoginActivity activity = openLogin("13900000311");

        Intent next = signIn(activity, "secret311");
        assertNotNull(next);
        assertEquals(UniHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000311", AccountManager.getInstance().getAccount());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // The phone is registered, so the refusal below can only come from the wrong password.
        RegisterMobileActivityTest.register("13900000312", "secret312");
        LoginActivity activity = openLogin("13900000312");

        assertNull(signIn(activity, "wrong312"));
        // A refused sign-in must leave the password cell empty, read back through getInputText.
        assertEquals("", passwordInput(activity).getInputText());
    }
}
