/*
 * Stand-in for the Alibaba phone-number auth SDK (com.mobile.auth.gatewayauth): told of clicks on
 * the SDK's login page.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String json);
}
