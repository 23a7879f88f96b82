/*
 * Stand-in for Blankj's AndroidUtilCode (com.blankj.utilcode.util): the served utilcodex is called here under
 * its shrunk member names, which no published version has, so these classes do its work themselves: toasts, shown on
 * the main thread.
 */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Shows the text of a string resource for long. */
    public static void showLong(int resId) {
        show(AppHolder.get().getString(resId), Toast.LENGTH_LONG);
    }

    /** Shows text for long. */
    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShort(int resId) {
        show(AppHolder.get().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    private static void show(CharSequence text, int duration) {
        CharSequence shown = text == null ? "null" : text;
        Runnable toast = () -> Toast.makeText(AppHolder.get(), shown, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }
}
