/*
 * Registers an account, opens the password page and drives it twice through submit on the same
 * activity instance. The first attempt uses a wrong current password and expects the page to stay
 * open. The second uses the registered password and expects the page to finish and start the
 * sign-in activity. Because the instance is shared, the second submit runs on whatever state the
 * refused one left.
 */
package com.vallenix.android.uni.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;
import com.vallenix.android.uni.ui.input.RichInputCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the password on the account page: the server refuses a wrong current password, and
 * with the right one the new password is kept and the sign-in page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordActivityTest {

    /**
     * Fills the current, new and confirm cells, with new and confirm equal, and taps submit. It
     * then pumps the main looper up to 40 times, 50 ms apart (about 2 s), and stops early once the
     * page finishes. A refused attempt never finishes the page, so it waits the full 40 rounds.
     */
    private static void submit(EditPasswordActivity activity, String current) throws InterruptedException {
        ((RichInputCell) activity.findViewById(R.id.input_password)).getInputView().setText(current);
        ((RichInputCell) activity.findViewById(R.id.input_password_new)).getInputView().setText("changed308");
        ((RichInputCell) activity.findViewById(R.id.input_password_confirm)).getInputView().setText("changed308");
        activity.findViewById(R.id.text_submit).performClick();
        for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void onlyTheCurrentPasswordChangesIt() throws Exception {
        RegisterMobileActivityTest.register("13900000308", "secret308");
        EditPasswordActivity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        // Gives work queued by setup about 1 s (20 rounds of 50 ms) to reach the main thread
        // before the first submit.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        submit(activity, "wrong308");
        assertFalse(activity.isFinishing());

        submit(activity, "secret308");
        assertTrue(activity.isFinishing());
        // Returns and removes the oldest intent the activity started; null here would mean the
        // success path started nothing.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("com.vallenix.android.uni.activity.portal.LoginActivity", login.getComponent().getClassName());
    }
}
