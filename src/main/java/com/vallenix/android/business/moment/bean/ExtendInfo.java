package com.vallenix.android.business.moment.bean;

/**
 * The recommendation data that comes with a feed item; reqId names the request that brought it.
 */
public class ExtendInfo {
    private long reqId;

    public long getReqId() {
        return reqId;
    }
}
