package unnamed;

/**
 * The keys under which banner lists are cached in {@link CacheManager}, apart from the other
 * results ({@link CacheKeys}).
 */
public final class BannerCacheKeys {

    private BannerCacheKeys() {
    }

    public static String build(String key) {
        return "banner." + key;
    }
}
