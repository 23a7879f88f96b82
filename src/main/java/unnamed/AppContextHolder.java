package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set once when it is created, for code that has no context of its own.
 */
public final class AppContextHolder {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
