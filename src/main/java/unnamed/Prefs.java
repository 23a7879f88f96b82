package unnamed;

/**
 * Stored preferences: named files through {@link SpCache}, and the app's common file through
 * {@link #getInstance()}. {@link #buildUserKey} makes a key that belongs to the signed-in user.
 */
public final class Prefs {

    private static final String COMMON = "host.common.pref";

    private static final Prefs INSTANCE = new Prefs();

    private Prefs() {
    }

    public static Prefs getInstance() {
        return INSTANCE;
    }

    /** The stored value in the named file, or the default. */
    public static <T> T get(String name, String key, T defaultValue) {
        return SpCache.get(name, key, defaultValue);
    }

    public static void put(String name, String key, Object value) {
        SpCache.put(name, key, value);
    }

    /** The key for the signed-in uni account (its callers are uni screens). */
    public static String buildUserKey(String key) {
        return key + "." + AccountManager.getInstance().getUserId();
    }

    public int getInt(String key, int defaultValue) {
        return SpCache.getInt(COMMON, key, defaultValue);
    }

    /** Adds one to the number under the key (0 where none is kept). */
    public void increase(String key) {
        putInt(key, getInt(key, 0) + 1);
    }

    public void putInt(String key, int value) {
        SpCache.put(COMMON, key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return SpCache.getBoolean(COMMON, key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SpCache.put(COMMON, key, value);
    }
}
