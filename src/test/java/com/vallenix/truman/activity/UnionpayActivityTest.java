package com.vallenix.truman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vallenix.android.common.activity.FbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The UnionPay page: opened for a pay page's address, it shows that page and, when the page goes
 * to the pay return address, closes with the payment's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionpayActivityTest {

    private UnionpayActivity openPayPage(String payUrl) {
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.openPayPage(host, payUrl, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(UnionpayActivity.class, intent).setup().get();
    }

    /** The page's content: its web view. */
    private static WebView webViewOf(UnionpayActivity activity) {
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
        assertFalse(activity.isFinishing());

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
}
