/*
 * Stand-in for the multi-process SDK, which no Maven registry serves: it keeps the application it is given.
 */
package unnamed;

import android.app.Application;

public final class ProcessInitializer {

    private static Application application;

    private ProcessInitializer() {
    }

    public static void init(Application application) {
        ProcessInitializer.application = application;
    }
}
