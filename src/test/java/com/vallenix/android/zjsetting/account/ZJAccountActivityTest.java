/*
 * Opens the account page through its route as a signed-in tourist, taps the WeChat row, and checks
 * that the next started activity is the WeChat manager.
 */
package com.vallenix.android.zjsetting.account;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.accountcommon.login.WxManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Router;

/** The account page ("/zj/account"): its WeChat entry opens the WeChat manager. */
@RunWith(RobolectricTestRunner.class)
public class ZJAccountActivityTest {

    @Test
    public void weChatEntryOpensTheWeChatManager() throws Exception {
        // The tourist sign-in comes before the route is opened, so the page is built with a
        // signed-in user.
        signInTourist();
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zj/account");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZJAccountActivity activity = Robolectric.buildActivity(ZJAccountActivity.class, opened).setup().get();

        activity.findViewById(R.id.account_item_wx_manager).performClick();

        // The click starts its screen from the activity, so the intent is taken from the
        // activity's shadow; a null here means the tap started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WxManagerActivity.class.getName(), next.getComponent().getClassName());
    }
}
