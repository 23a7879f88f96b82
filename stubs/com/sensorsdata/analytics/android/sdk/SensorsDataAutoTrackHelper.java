/*
 * Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper (Sensors Analytics
 * SDK, not served by a Maven registry). Analytics are not sent: the click and web-view hooks do
 * nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {

    /** Records a view click for auto-tracking; the stand-in records nothing. */
    public static void trackViewOnClick(View view) {
    }

    /** Hooks a web view that has just loaded url for H5 tracking; the stand-in hooks nothing. */
    public static void loadUrl2(View webView, String url) {
    }
}
