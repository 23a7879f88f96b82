/*
 * Walks the forgot-password flow through four screens, each built from the Intent the one before
 * started: retrieve, code verify, reset and sign-in. Before that it registers and changes the
 * password on the account page. The test server's record of the sent code supplies both a wrong
 * code and the right one. The last sign-in with the reset password checks that the server kept it.
 */
package com.vallenix.android.uni.activity.register;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.portal.LoginActivity;
import com.vallenix.android.uni.activity.portal.UniHomeActivity;
import com.vallenix.android.uni.activity.profile.EditPasswordActivity;
import com.vallenix.android.uni.ui.input.RichInputCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Retrieving the password (the sign-in page's "forgot password"): a wrong code is refused, the
 * code sent to the phone opens the reset page, whose new password the server keeps before the
 * sign-in page opens, and which signs in there, also where the password was changed before.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    @Test
    public void theCodeSentToThePhoneResetsThePassword() throws Exception {
        registerUni("13900000306", "secret306");
        // The password changed on the account page first.
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        ((RichInputCell) edit.findViewById(R.id.input_password)).getInputView().setText("secret306");
        ((RichInputCell) edit.findViewById(R.id.input_password_new)).getInputView().setText("changed306");
        ((RichInputCell) edit.findViewById(R.id.input_password_confirm)).getInputView().setText("changed306");
        edit.findViewById(R.id.text_submit).performClick();
        // The edit screen opens another screen only once the change goes through; asserting that
        // here makes sure the change is done before the reset starts.
        assertNotNull(RegisterMobileActivityTest.waitForNext(edit));
        // The server handle is taken here for the later lastCodeSentTo lookup.
        AppServer server = AppServer.start();
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        ((RichInputCell) activity.findViewById(R.id.input_account)).getInputView().setText("13900000306");
        activity.findViewById(R.id.text_confirm).performClick();
        Intent verify = RegisterMobileActivityTest.waitForNext(activity);
        assertNotNull(verify);

        RetrieveMobileVerifyActivity verifyActivity =
                Robolectric.buildActivity(RetrieveMobileVerifyActivity.class, verify).setup().get();
        // A wrong code of six digits is refused with the code tip.
        String code = server.lastCodeSentTo("13900000306");
        // Only the first digit changes: a code starting with 1 gets a 2, any other gets a 1. The
        // length stays the same but the result always differs from the real code; 135790 becomes
        // 235790 and 246810 becomes 146810.
        verifyActivity.vericodeInput.getInputView().setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        verifyActivity.goonView.performClick();
        // The tip toast shows asynchronously, so the test polls for that exact text before
        // asserting it.
        waitFor(() -> "请输入正确的6位验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入正确的6位验证码", ShadowToast.getTextOfLatestToast());
        // The same verify screen is reused after the refusal, so it must still accept the right
        // code.
        verifyActivity.vericodeInput.getInputView().setText(code);
        verifyActivity.goonView.performClick();
        Intent reset = RegisterMobileActivityTest.waitForNext(verifyActivity);
        assertNotNull(reset);
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        ResetPasswordActivity resetActivity = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        ((RichInputCell) resetActivity.findViewById(R.id.input_password)).getInputView().setText("renewed306");
        ((RichInputCell) resetActivity.findViewById(R.id.input_password_confirm)).getInputView().setText("renewed306");
        resetActivity.findViewById(R.id.text_finish).performClick();
        Intent login = RegisterMobileActivityTest.waitForNext(resetActivity);
        assertNotNull(login);
        assertEquals("com.vallenix.android.uni.activity.portal.LoginActivity", login.getComponent().getClassName());
        // Opening sign-in also closes the reset screen.
        assertTrue(resetActivity.isFinishing());

        // The new password signs in and goes home.
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((RichInputCell) signIn.findViewById(R.id.input_account)).getInputView().setText("13900000306");
        ((RichInputCell) signIn.findViewById(R.id.input_password)).getInputView().setText("renewed306");
        signIn.findViewById(R.id.text_login).performClick();
        Intent next = RegisterMobileActivityTest.waitForNext(signIn);
        assertNotNull(next);
        // Reaching UniHomeActivity shows the server accepts the renewed password; the earlier
        // password "changed306" is no longer used.
        assertEquals(UniHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
