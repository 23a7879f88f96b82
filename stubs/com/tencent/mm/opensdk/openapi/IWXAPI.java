/*
 * Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat Open SDK).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(SendAuth.Req req);
}
