/*
 * Stand-in for the Alibaba phone-number auth SDK (com.mobile.auth.gatewayauth): receives the
 * answer of a login-page warm-up.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String error);
}
