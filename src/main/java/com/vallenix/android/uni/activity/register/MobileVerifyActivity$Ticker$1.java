package com.vallenix.android.uni.activity.register;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The resend countdown: message 1 shows the seconds left on the page's buttons and, while any
 * are left, comes back a second later with one less.
 */
final class MobileVerifyActivity$Ticker$1 extends Handler {

    private final MobileVerifyActivity.Ticker ticker;

    MobileVerifyActivity$Ticker$1(MobileVerifyActivity.Ticker ticker) {
        super(Looper.getMainLooper());
        this.ticker = ticker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        MobileVerifyActivity activity = ticker.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.updateButtons(ticker.ticker, activity.inputBuffer.length());
        if (ticker.ticker > 0) {
            ticker.ticker--;
            sendEmptyMessageDelayed(1, 1000L);
        }
    }
}
