/*
 * Holds the register and polling helpers that the other screen tests reuse, plus two tests of
 * registration by phone. register walks the register screen, its confirm dialog and the verify
 * screen, reading the code from the test server, and leaves the phone as the AccountManager
 * account. waitForNext drains the main looper and polls for the next Intent an activity started;
 * the repeat-phone test relies on it returning null.
 */
package com.vallenix.android.uni.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.AccountManager;

/**
 * Registering by mobile (the "register" button of the uni entry screen): the phone and password,
 * the confirm dialog, then the code that the server sent to the phone registers the account.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterMobileActivityTest {

    /**
     * Each round runs the main looper's queued work, so callbacks posted to the main thread get to
     * run, then checks for a started activity. It allows 100 rounds with 50 ms sleeps, about five
     * seconds, before returning null. getNextStartedActivity consumes the Intent, so a second call
     * will not see the same one again.
     */
    public static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep gives work on other threads time to finish before the next round.
            Thread.sleep(50);
        }
        return null;
    }

    /** Registers the phone with that password through the two register screens; the screen it opens next. */
    public static Intent register(String phone, String password) throws Exception {
        AppServer server = AppServer.start();
        RegisterMobileActivity activity = Robolectric.buildActivity(RegisterMobileActivity.class).setup().get();
        activity.mobileInput.getInputView().setText(phone);
        activity.passwordInput.getInputView().setText(password);
        // The confirm dialog is taken right after the click without waiting, so this click must
        // show it directly.
        activity.findViewById(R.id.checked_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();

        Intent verify = waitForNext(activity);
        assertNotNull(verify);
        assertEquals(RegisterMobileVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The code is read only after the verify screen has started, by which time it has been
        // sent.
        String code = server.lastCodeSentTo(phone);
        assertNotNull(code);

        RegisterMobileVerifyActivity verifyActivity =
                Robolectric.buildActivity(RegisterMobileVerifyActivity.class, verify).setup().get();
        verifyActivity.vericodeInput.getInputView().setText(code);
        verifyActivity.goonView.performClick();
        // The Intent the verify screen starts next is returned to callers, who may build their
        // next screen from it or ignore it.
        Intent next = waitForNext(verifyActivity);
        assertNotNull(next);
        assertEquals(phone, AccountManager.getInstance().getAccount());
        return next;
    }

    @Test
    public void theCodeSentToThePhoneRegistersIt() throws Exception {
        register("13900000301", "secret301");
    }

    @Test
    public void aPhoneWithAnAccountIsNotRegisteredAgain() throws Exception {
        register("13900000309", "secret309");
        RegisterMobileActivity activity = Robolectric.buildActivity(RegisterMobileActivity.class).setup().get();
        activity.mobileInput.getInputView().setText("13900000309");
        activity.passwordInput.getInputView().setText("other309");
        activity.findViewById(R.id.checked_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        // A null result means no screen opened within the polling window, so this test always
        // takes the full five seconds or so.
        assertNull(waitForNext(activity));
    }
}
