/*
 * Opens the new-number page through LectureRouter.toBindPhone from a bare host, carrying the old
 * number and the page.account source. A ten-digit entry must show no dialog. An eleven-digit entry
 * must show the confirmation dialog, and its ok must lead AppServer to record a code sent to that
 * number, which is polled for.
 */
package com.vallenix.android.uni.activity.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * Changing the account's phone number, from the account page: a number that is not a phone number
 * is refused on the spot; for a new number the user confirms it, and the server sends it a
 * verification code.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPhoneNumberActivityTest {

    /**
     * Each round sleeps 50 ms, then runs the main looper, so work finished on other threads can
     * post back and be run.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sendsACodeToTheConfirmedNewNumber() throws Exception {
        AppServer server = AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.toBindPhone(host, "13900000431", "page.account");
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewPhoneNumberActivity activity = Robolectric.buildActivity(NewPhoneNumberActivity.class, intent).setup().get();
        EditText number = activity.findViewById(R.id.new_phone_number);

        number.setText("1390000043");
        activity.findViewById(R.id.btn_next).performClick();
        idle(10);
        // No dialog has been shown yet in this test, so the latest dialog stays null only if the
        // ten-digit number was refused without one.
        assertNull(ShadowDialog.getLatestDialog());

        number.setText("13900000432");
        activity.findViewById(R.id.btn_next).performClick();
        // Polls at most 100 rounds, about 5 s, for the confirmation dialog; if none comes, the
        // assertNotNull below fails instead of hanging.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            idle(1);
        }
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.ok).performClick();
        // The same 100-round bound, now for the server's record of a code sent to the confirmed
        // number.
        for (int i = 0; i < 100 && server.lastCodeSentTo("13900000432") == null; i++) {
            idle(1);
        }
        assertNotNull(server.lastCodeSentTo("13900000432"));
    }
}
