/*
 * Stand-in for the crash guard SDK, which no Maven registry serves: it keeps the application it is given.
 */
package unnamed;

import android.app.Application;

public final class CrashGuard {

    private static Application application;

    private CrashGuard() {
    }

    public static void init(Application application) {
        CrashGuard.application = application;
    }
}
