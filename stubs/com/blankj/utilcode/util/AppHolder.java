/*
 * Stand-in for Blankj's AndroidUtilCode (com.blankj.utilcode.util), with the library's own member names. The served
 * utilcodex (1.31.1) builds here, but its ToastUtils puts the text in a view of its own on a Toast that holds no text,
 * unlike one from Toast.makeText, so these classes do its work themselves. This one finds
 * the running application, as the library does when it was not given one.
 */
package com.blankj.utilcode.util;

import android.app.Application;

final class AppHolder {

    private AppHolder() {
    }

    static Application get() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
        throw new IllegalStateException("no running application");
    }
}
