/*
 * Stand-in for com.blankj.utilcode.util.ToastUtils (AndroidUtilCode) with the member the start
 * calls under its shrunk name: u shows a short toast on the application context.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    /** Shows text as a short toast, on the main thread. */
    public static void u(CharSequence text) {
        final Application app = currentApplication();
        if (app == null || text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
