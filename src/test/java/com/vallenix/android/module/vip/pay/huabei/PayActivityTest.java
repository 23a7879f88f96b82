package com.vallenix.android.module.vip.pay.huabei;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.module.pay.dialog.UnPaidOrderDialog;
import com.vallenix.android.module.zhaojiao.zjvip.ui.pay.ZJPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The member pay page ("/member/pay", opened by a question bank's course as the book videos open
 * it): shows the membership sold there and what its recommended product costs; paying leaves the
 * order unpaid when the payment is not made, and a second try stops on that unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void showsThePriceAndAPaymentLeftUnpaidStopsTheNextTry() throws Exception {
        AppServer.start();
        signInTourist();
        Router.getInstance().route(RuntimeEnvironment.getApplication(), new RouteRequest.Builder()
                .path("/member/pay")
                .addParam("tiCourse", "xingce")
                .addParam("fb_source", "book_video_xingce_1_42")
                .build());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);

        ZJPayActivity activity = Robolectric.buildActivity(ZJPayActivity.class, opened).setup().get();
        waitFor(() -> "¥198.00".contentEquals(activity.payBar.priceView.getText())
                && activity.payChannelView.getPayChannel() != null);
        assertEquals("行测会员", ((android.widget.TextView) activity.titleBar.titleView).getText().toString());
        assertEquals("¥198.00", activity.payBar.priceView.getText().toString());

        // The payment service answers that the user left the payment: the order stays unpaid.
        assertEquals(PayApis.TradeChannel.ALIPAY, activity.payChannelView.getPayChannel());
        activity.payBar.payButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Paying again stops on that unpaid order instead of making another.
        activity.payBar.payButton.performClick();
        UnPaidOrderDialog[] dialog = new UnPaidOrderDialog[1];
        waitFor(() -> (dialog[0] = (UnPaidOrderDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(UnPaidOrderDialog.class.getName())) != null);
        assertTrue(dialog[0].getUnPaidOrder().getOrderId() > 0);
    }
}
