/*
 * Stand-in for the Alibaba phone-number auth SDK (com.mobile.auth.gatewayauth): receives the
 * answer of a login-token request as the SDK's JSON text.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String response);

    void onTokenFailed(String response);
}
