package unnamed;

/**
 * The keys under which request results are cached in {@link CacheManager}.
 */
public final class CacheKeys {

    private CacheKeys() {
    }

    public static String build(String key) {
        return "api." + key;
    }
}
