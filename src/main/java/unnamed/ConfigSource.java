package unnamed;

import android.content.Context;

/** The application's context, for the settings and files of the app. */
public final class ConfigSource {

    private ConfigSource() {
    }

    public static Context get() {
        return AppRuntime2.getInstance().getApplication();
    }
}
