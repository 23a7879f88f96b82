package com.vallenix.android.module.zjaccount.login;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.module.accountcommon.login.VerificationLoginActivity;
import com.vallenix.android.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import unnamed.BindCheckManager;
import unnamed.UserManager;

/**
 * Binding a phone ("/login/wechat/bind"), where a WeChat user without an account is sent: where the
 * carrier cannot tell the phone's number, the binding goes on by a code sent to the number typed,
 * that number's account signs in, and the WeChat user is bound to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void bindsTheNumberByItsCodeWhereTheCarrierCannotTell() throws Exception {
        AppServer server = AppServer.start();
        UserManager.getInstance().clear();
        // Where a WeChat sign-in finds no account, the sign-in goes on to this route.
        ActivityController<WxFirstLoginActivity> first = signInByWechat("wx-411");
        waitFor(() -> shadowOf(first.get()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(first.get()).getNextStartedActivity();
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
        first.destroy();

        // The account's sync binds that WeChat user to it: signed out, the same WeChat user signs
        // in to the account and goes straight home.
        int userId = UserManager.getInstance().getUserId();
        waitFor(() -> BindCheckManager.get().checkBind().blockingFirst().getData() != null);
        UserManager.getInstance().clear();
        WxFirstLoginActivity again = signInByWechat("wx-411").get();
        waitFor(again::isFinishing);
        assertEquals(userId, UserManager.getInstance().getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static ActivityController<WxFirstLoginActivity> signInByWechat(String code) {
        ActivityController<WxFirstLoginActivity> activity = Robolectric.buildActivity(WxFirstLoginActivity.class).setup();
        WxFirstLoginActivityTest.authorize(code);
        return activity;
    }
}
