package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the uni home screen remembers across starts: whether the user rated the app, and the last
 * app version that the user was told about.
 */
public class AppPrefs {
    private static final String PREFS = "uni_home";
    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    /** The user went to rate the app. */
    public void markRated() {
        prefs().edit().putBoolean("rated", true).apply();
    }

    /** The user was told about that version. */
    public void setNotifiedVersion(String version) {
        prefs().edit().putString("notified_version", version).apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
