/*
 * Stand-in for Blankj's AndroidUtilCode (com.blankj.utilcode.util): the served utilcodex is called here under
 * its shrunk member names, which no published version has, so these classes do its work themselves. This one finds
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
