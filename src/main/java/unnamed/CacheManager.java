package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared cache of request results (as JSON text, by key). Entries live in memory until
 * {@link #clear()}; a persistent entry is also written to the app's preferences.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private static final String PREFERENCES = "cache_manager";

    private final Map<String, String> entries = new HashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, String value, boolean persistent) {
        entries.put(key, value);
        if (persistent) {
            AppContext.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    /** The entry of that key: from memory, else as persisted; null when there is none. */
    public synchronized String get(String key) {
        String value = entries.get(key);
        if (value == null) {
            value = AppContext.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
        }
        return value;
    }

    /** Empties the memory; persistent entries stay in the preferences. */
    public synchronized void clear() {
        entries.clear();
    }
}
