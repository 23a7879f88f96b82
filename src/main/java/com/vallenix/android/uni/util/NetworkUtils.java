package com.vallenix.android.uni.util;

import android.content.Context;

/**
 * The kind of network the device is on, as the uploaded logs name it.
 */
public class NetworkUtils {

    /** The active network's type, e.g. "NETWORK_WIFI", "NETWORK_4G" or "NETWORK_NO". */
    public static String getNetWorkType(Context context) {
        return com.blankj.utilcode.util.NetworkUtils.getNetworkType().name();
    }
}
