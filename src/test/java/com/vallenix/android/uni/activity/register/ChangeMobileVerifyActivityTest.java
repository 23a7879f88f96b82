/*
 * Drives the phone-change flow with Robolectric. It first registers an account through
 * RegisterMobileActivityTest.register, then routes from a bare host activity to the new-number
 * screen and accepts its confirm dialog. It then builds the verify screen from the Intent that was
 * started and feeds it the code the test server recorded for the new number. Each screen is built
 * from the Intent its predecessor started, so the steps must run in this order. The final checks
 * read the shared AccountManager singleton.
 */
package com.vallenix.android.uni.activity.register;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.profile.AccountActivity;
import com.vallenix.android.uni.activity.profile.NewPhoneNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.AccountManager;
import unnamed.LectureRouter;

/**
 * Changing the account's phone: after the code is sent to the new number, the verify screen
 * takes it and the account moves to that number.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileVerifyActivityTest {

    @Test
    public void theCodeSentToTheNewNumberChangesTheAccountsPhone() throws Exception {
        AppServer server = AppServer.start();
        // The old number must already be the current account (register asserts it) before the
        // bind-phone route runs; the Intent register returns is not needed here.
        RegisterMobileActivityTest.register("13900000861", "secret861");
        // FbActivity only serves as a launcher: its shadow records the Intent that toBindPhone
        // starts, and the next step builds the new-number screen from it.
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.toBindPhone(host, "13900000861", "page.safety");
        NewPhoneNumberActivity activity = Robolectric.buildActivity(NewPhoneNumberActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.new_phone_number)).setText("13900000862");
        activity.findViewById(R.id.btn_next).performClick();
        // The dialog does not show at once, so the test polls for it. It also requires the ok
        // button, because register left its own confirm dialog behind as the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();

        Intent verify = RegisterMobileActivityTest.waitForNext(activity);
        assertNotNull(verify);
        ChangeMobileVerifyActivity verifyActivity =
                Robolectric.buildActivity(ChangeMobileVerifyActivity.class, verify).setup().get();
        // The code is looked up by the new number, the one it was sent to.
        verifyActivity.vericodeInput.getInputView().setText(server.lastCodeSentTo("13900000862"));
        verifyActivity.goonView.performClick();

        Intent account = RegisterMobileActivityTest.waitForNext(verifyActivity);
        assertNotNull(account);
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        // The switch is checked on the account singleton, not only on the screen that opened.
        assertEquals("13900000862", AccountManager.getInstance().getAccount());
    }
}
