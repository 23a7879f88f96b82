/*
 * Checks how UnionpayActivity handles its web view: the pay address it was opened with is loaded,
 * and a further address on the bank's side is left to the web view. The pay return address
 * finishes the activity with result code 1 for result=success and 2 for result=cancel. The last
 * test starts from PayActivity, picks the UnionPay channel, and passes the card page's result back
 * to the order, which then finishes with code 10.
 */
package com.vallenix.truman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.feature.pay.activity.PayActivity;
import com.vallenix.android.uni.feature.pay.activity.PayActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The UnionPay page: opened for a pay page's address, it shows that page and, when the page goes
 * to the pay return address, closes with the payment's outcome. The lecture order page opens it
 * for a card payment and hears that outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionpayActivityTest {

    /**
     * Starts the page the way LectureRouter does, for a result with request code 7, and builds the
     * activity from the intent that was recorded.
     */
    private UnionpayActivity openPayPage(String payUrl) {
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.openPayPage(host, payUrl, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(UnionpayActivity.class, intent).setup().get();
    }

    /** The page's content: its web view. */
    private static WebView webViewOf(UnionpayActivity activity) {
        // Relies on the web view being the first child of the content frame.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsThePayPageAndClosesWithSuccess() throws Exception {
        String payUrl = AppServer.start().url() + "/pay/unionpay?orderId=12";
        UnionpayActivity activity = openPayPage(payUrl);
        WebView webView = webViewOf(activity);
        ShadowWebView web = shadowOf(webView);
        assertEquals(payUrl, web.getLastLoadedUrl());

        // Other pages of the bank open in the page itself.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(webView, payUrl + "&step=2"));
        // A false answer leaves the bank's page to the web view, and the activity stays open.
        assertFalse(activity.isFinishing());

        // The return address is taken over (true) instead of loaded, and with result=success the
        // activity ends with result code 1.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://pay.example/pay/return?orderId=12&result=success"));
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void closesWithFailureForAnyOtherResult() throws Exception {
        UnionpayActivity activity = openPayPage(AppServer.start().url() + "/pay/unionpay?orderId=13");
        WebView webView = webViewOf(activity);
        ShadowWebView web = shadowOf(webView);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://pay.example/pay/return?orderId=13&result=cancel"));
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void theOrderPageOpensItForACardPaymentAndHearsItFail() throws Exception {
        PayActivity order = PayActivityTest.openOrder();

        ((RadioGroup) order.findViewById(R.id.pay_channel_group)).check(R.id.pay_channel_unionpay);
        order.findViewById(R.id.pay_btn).performClick();
        ShadowActivity.IntentForResult[] card = new ShadowActivity.IntentForResult[1];
        // Polls up to 100 times, 50 ms apart, idling the main looper each time, so the order gets
        // about five seconds to start the card page; the assignment inside the condition keeps the
        // last intent read.
        for (int i = 0; i < 100 && (card[0] = shadowOf(order).getNextStartedActivityForResult()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(UnionpayActivity.class.getName(), card[0].intent.getComponent().getClassName());
        UnionpayActivity page = Robolectric.buildActivity(UnionpayActivity.class, card[0].intent).setup().get();
        assertTrue(shadowOf(webViewOf(page)).getLastLoadedUrl().contains("/lectures/orders/card/page?orderId="));

        shadowOf(webViewOf(page)).getWebViewClient().shouldOverrideUrlLoading(webViewOf(page),
                "https://pay.example/pay/return?result=cancel");
        // The page's result code is handed to the order by hand through receiveResult, and the
        // looper is then idled so the order acts on it before the checks.
        shadowOf(order).receiveResult(card[0].intent, shadowOf(page).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(order.isFinishing());
        assertEquals(10, shadowOf(order).getResultCode());
    }
}
