package com.vallenix.android.zjsale.ui;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.vallenix.android.zjsale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.UserManager;

/**
 * The challenge's pay page, opened by a sale's buy button on the training-camp center: once the
 * payment has gone through it closes with RESULT_OK, and the center closes too.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJChallegeCenterPayActivityTest {

    @Test
    public void buyOpensThePayPageAndAPaidOrderClosesTheCenter() throws Exception {
        AppServer.start();
        UserManager.getInstance().saveTouristLogin(7, "token");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJChallengeSaleCenterActivity.class)
                .putExtra("zcenterId", "301")
                .putExtra("tiCourse", "zj");
        ZJChallengeSaleCenterActivity center =
                Robolectric.buildActivity(ZJChallengeSaleCenterActivity.class, intent).setup().get();
        LinearLayout[] sales = new LinearLayout[1];
        waitFor(() -> (sales[0] = center.findViewById(R.id.sale_centers)) != null && sales[0].getChildCount() > 0);

        sales[0].getChildAt(0).findViewById(R.id.buy).performClick();
        Intent pay = shadowOf(center).getNextStartedActivity();
        assertEquals(ZJChallegeCenterPayActivity.class.getName(), pay.getComponent().getClassName());
        ZJChallegeCenterPayActivity activity = Robolectric.buildActivity(ZJChallegeCenterPayActivity.class, pay).setup().get();

        // What the page's presenter is told when the order has been paid.
        activity.payHandler.presenter.callback.onPaySucceeded("order-301");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(center.isFinishing());
    }
}
