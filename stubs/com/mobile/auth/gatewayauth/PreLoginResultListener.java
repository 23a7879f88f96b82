/*
 * Stand-in for com.mobile.auth.gatewayauth.PreLoginResultListener (Alibaba one-key login SDK).
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String error);
}
