package com.vallenix.android.module.zjaccount.login;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours the status bar of a login page: with the colour given as text ("#RRGGBB"), or, for an
 * empty text, leaves the transparent bar that the page's window set up.
 */
final class StatusBarHelper {

    private StatusBarHelper() {
    }

    static void setup(Activity activity, String color) {
        if (!TextUtils.isEmpty(color)) {
            activity.getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }
}
