package com.vallenix.android.module.zjaccount.login;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.module.accountcommon.login.VerificationLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;
import unnamed.UserManager;

/**
 * Binding a phone ("/login/wechat/bind"), where a WeChat user without an account is sent: where the
 * carrier cannot tell the phone's number, the binding goes on by a code sent to the number typed,
 * and that number's account signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void bindsTheNumberByItsCodeWhereTheCarrierCannotTell() throws Exception {
        AppServer server = AppServer.start();
        UserManager.getInstance().clear();
        // Where a WeChat sign-in finds no account, the sign-in goes on to this route.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/login/wechat/bind");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), opened.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, opened).setup().get();

        // No carrier gateway here: the screen hands over to binding by a code sent to the number.
        waitFor(bind::isFinishing);
        Intent byCode = shadowOf(bind).getNextStartedActivity();
        assertEquals(VerificationLoginActivity.class.getName(), byCode.getComponent().getClassName());
        assertEquals(1, byCode.getIntExtra("type", -1));
        VerificationLoginActivity activity = Robolectric.buildActivity(VerificationLoginActivity.class, byCode).setup().get();

        activity.phoneNumberInput.getInputView().setText("13900000411");
        activity.sendVerifyCodeBtn.performClick();
        waitFor(() -> server.lastCodeSentTo("13900000411") != null);
        String code = server.lastCodeSentTo("13900000411");
        activity.privacyCheckbox.performClick();
        activity.verifyCodeInput.getInputView().setText(code);
        activity.verifyLoginBtn.performClick();
        waitFor(() -> UserManager.getInstance().isLoggedIn());

        assertEquals("13900000411", UserManager.getInstance().getUser().getPhone());
    }
}
