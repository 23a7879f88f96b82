/*
 * Stand-in for Blankj's AndroidUtilCode (com.blankj.utilcode.util), with the library's own member names. The served
 * utilcodex (1.31.1) builds here, but its ToastUtils puts the text in a view of its own on a Toast that holds no text,
 * unlike one from Toast.makeText, so these classes do its work themselves: toasts, shown on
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
