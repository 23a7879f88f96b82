/*
 * Stand-in for the Zhuge analytics SDK (com.zhuge.analysis.stat): keeps the identified user on
 * this device and sends nothing.
 */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private String userId;
    private JSONObject userProperties;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void identify(Context context, String userId, JSONObject properties) {
        this.userId = userId;
        this.userProperties = properties;
    }
}
