/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), which no registry serves; its successor
 * com.tencent.mm.opensdk comes from Maven: the link to the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Reads WeChat's answer out of an intent and hands it to the handler; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Sends a request to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
