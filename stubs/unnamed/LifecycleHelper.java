/*
 * Stand-in for the app lifecycle SDK, which no Maven registry serves: it keeps the application it is given.
 */
package unnamed;

import android.app.Application;

public final class LifecycleHelper {

    private static Application application;

    private LifecycleHelper() {
    }

    public static void init(Application application) {
        LifecycleHelper.application = application;
    }
}
