package unnamed;

import android.content.SharedPreferences;

/**
 * Values kept by key in preferences, each with the time after which it no longer counts.
 */
public class KeyValueStore {

    private static final String PREFIX = "kv.";
    private static final String EXPIRE = "kv.expire.";

    private final SharedPreferences preferences;

    public KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Keeps the value's text under the key for expireMillis milliseconds; a negative time keeps it
     * for good.
     */
    public synchronized void put(String key, Object value, long expireMillis) {
        long expireAt = expireMillis < 0 ? -1L : System.currentTimeMillis() + expireMillis;
        preferences.edit()
                .putString(PREFIX + key, value == null ? null : value.toString())
                .putLong(EXPIRE + key, expireAt)
                .apply();
    }

    /** The entry under the key; its value is null when none is kept or it has expired. */
    public synchronized Entry get(String key) {
        String value = preferences.getString(PREFIX + key, null);
        long expireAt = preferences.getLong(EXPIRE + key, -1L);
        if (value != null && expireAt >= 0 && System.currentTimeMillis() > expireAt) {
            preferences.edit().remove(PREFIX + key).remove(EXPIRE + key).apply();
            value = null;
        }
        return new Entry(key, value);
    }

    public static class Entry {
        public final String key;
        public final Object value;

        Entry(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
