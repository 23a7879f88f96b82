/*
 * Registers an account, writes a nickname into the page's input, taps finish and waits for the
 * page to close. It then checks that the page set RESULT_OK and that AccountManager's signed-in
 * user now carries the new nickname.
 */
package com.vallenix.android.uni.activity.profile;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RegisterMobileActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

/**
 * The nickname page (LectureRouter.toEditNickname): the new nickname is kept by the server and
 * replaces the signed-in account's.
 */
@RunWith(RobolectricTestRunner.class)
public class NickEditActivityTest {

    @Test
    public void theServerKeepsTheNewNickname() throws Exception {
        RegisterMobileActivityTest.register("13900000303", "secret303");
        NickEditActivity activity = Robolectric.buildActivity(NickEditActivity.class).setup().get();
        // nickInput is read straight from the activity; its input view holds the text that the
        // finish tap sends.
        activity.nickInput.getInputView().setText("学霸303");
        activity.findViewById(R.id.text_finish).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("学霸303", AccountManager.getInstance().getUser().getNickname());
    }
}
