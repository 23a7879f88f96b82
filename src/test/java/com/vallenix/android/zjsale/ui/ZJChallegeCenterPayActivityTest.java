package com.vallenix.android.zjsale.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.module.pay.dialog.UnPaidOrderDialog;
import com.vallenix.android.zjsale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;


/**
 * The challenge's pay page, opened by a sale's buy button on the training-camp center: it shows the
 * sale and its price and pays for it, which the payment service leaves unpaid; once the payment has
 * gone through it closes with RESULT_OK, and the center closes too.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJChallegeCenterPayActivityTest {

    @Test
    public void showsTheSaleAndAPaymentLeftUnpaidStopsTheNextTry() throws Exception {
        ZJChallegeCenterPayActivity activity = buy(openCenter());
        assertEquals("公考训练营 30 天", ((TextView) activity.findViewById(R.id.pay_product_title)).getText().toString());
        waitFor(() -> "¥99.00".contentEquals(activity.payBar.priceView.getText()));
        assertEquals("¥99.00", activity.payBar.priceView.getText().toString());

        // The payment service answers that the user left the payment: the order stays unpaid.
        activity.payBar.payButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        long orderId = activity.payHandler.presenter.unpaidOrderId;
        assertTrue(orderId > 0);

        // Paying again stops on that unpaid order instead of making another.
        activity.payBar.payButton.performClick();
        UnPaidOrderDialog[] dialog = new UnPaidOrderDialog[1];
        waitFor(() -> (dialog[0] = (UnPaidOrderDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(UnPaidOrderDialog.class.getName())) != null);
        assertEquals(orderId, dialog[0].getUnPaidOrder().getOrderId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buyOpensThePayPageAndAPaidOrderClosesTheCenter() throws Exception {
        ZJChallengeSaleCenterActivity center = openCenter();
        ZJChallegeCenterPayActivity activity = buy(center);

        // What the page's presenter is told when the order has been paid.
        activity.payHandler.presenter.callback.onPaySucceeded("order-301");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(center.isFinishing());
    }

    private static ZJChallengeSaleCenterActivity openCenter() throws Exception {
        AppServer.start();
        signInTourist();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJChallengeSaleCenterActivity.class)
                .putExtra("zcenterId", "301")
                .putExtra("tiCourse", "zj");
        return Robolectric.buildActivity(ZJChallengeSaleCenterActivity.class, intent).setup().get();
    }

    /** Taps the center's first sale's buy button and opens the pay page that it starts. */
    private static ZJChallegeCenterPayActivity buy(ZJChallengeSaleCenterActivity center) throws Exception {
        LinearLayout[] sales = new LinearLayout[1];
        waitFor(() -> (sales[0] = center.findViewById(R.id.sale_centers)) != null && sales[0].getChildCount() > 0);
        sales[0].getChildAt(0).findViewById(R.id.buy).performClick();
        Intent pay = shadowOf(center).getNextStartedActivity();
        assertEquals(ZJChallegeCenterPayActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(ZJChallegeCenterPayActivity.class, pay).setup().get();
    }
}
