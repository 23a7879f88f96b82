/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), which no registry serves; its successor
 * com.tencent.mm.opensdk comes from Maven: a request sent to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The command of the request, such as 5 for a payment. */
    public abstract int getType();
}
