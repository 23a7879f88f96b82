/*
 * Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper (Sensors Analytics
 * SDK, not served by a Maven registry). Analytics are not sent: the click hook does nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {

    /** Records a view click for auto-tracking; the stand-in records nothing. */
    public static void trackViewOnClick(View view) {
    }
}
