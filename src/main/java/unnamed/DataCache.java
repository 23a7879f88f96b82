package unnamed;

/**
 * Reads the app's shared cache of request results; the same cache as {@link CacheManager}.
 */
public class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    public static DataCache getInstance() {
        return INSTANCE;
    }

    /** The cached JSON text of that key, or null. */
    public static String getString(String key, boolean persistent) {
        return CacheManager.getInstance().get(key, persistent);
    }
}
