/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app): pays an order through the Alipay app.
 * No payment service is reached here: every payment answers "user cancelled" (resultStatus 6001),
 * so nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Alipay's result status for a payment the user left unpaid. */
    private static final String RESULT_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order; blocks in the real SDK, so callers run it off the main thread. Answers the
     * SDK's result text "resultStatus={..};memo={..};result={..}".
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + RESULT_CANCELLED + "};memo={用户取消};result={}";
    }
}
