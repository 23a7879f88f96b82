/*
 * Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (Alibaba one-key login SDK, not
 * served by a Maven registry). No carrier gateway is available, so the environment check fails and
 * one-key login is never offered.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, Object tokenResultListener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    /** Whether one-key login can run here; the stand-in has no gateway, so false. */
    public boolean checkEnvAvailable() {
        return false;
    }

    /** Warms up the login page; without a gateway the listener is told that it failed. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed("", "unavailable");
        }
    }
}
