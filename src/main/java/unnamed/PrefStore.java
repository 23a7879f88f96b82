package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small stored settings (see the course-set ones it extends), with flags by key: a key
 * made by {@link #buildKey} belongs to the user logged in.
 */
public class PrefStore extends com.vallenix.android.uni.datasource.PrefStore {
    private static final String PREFS = "pref_store.flags";

    private static PrefStore instance;

    public static synchronized PrefStore getInstance() {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    /** The key of the flag for the user logged in. */
    public static String buildKey(String key) {
        return AccountManager.getInstance().getUserId() + "." + key;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
