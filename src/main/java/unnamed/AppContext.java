package unnamed;

import android.app.Application;

import com.vallenix.android.uni.config.UniConfig;

/**
 * Process-wide holder of the application and of the loaded app config.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private static Application application;

    /**
     * The app config; null until the config loader assigns it.
     */
    public UniConfig appConfig;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the running application, found once through the activity thread.
     */
    public static Application get() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }
}
