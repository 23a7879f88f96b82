package com.vallenix.android.business.salecenter;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Where a visit to a sale center came from, for the pay page's reports.
 */
public final class SaleCenterStatisticsUtil {

    private SaleCenterStatisticsUtil() {
    }

    /** The "source" the sale center was opened with, or else the page's class name; "" without a page. */
    public static String getSource(Activity activity) {
        if (activity == null) {
            return "";
        }
        String source = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("source");
        return TextUtils.isEmpty(source) ? activity.getClass().getSimpleName() : source;
    }
}
