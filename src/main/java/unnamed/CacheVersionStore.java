package unnamed;

import com.vallenix.android.uni.data.CacheVersion;

/**
 * The cache versions of a question bank for a user of the app (by the course set's key), kept in
 * the app's preferences: a bumped version makes the answers cached under the old one stale.
 */
public final class CacheVersionStore {

    private static final String SP_NAME = "cache_version_store";

    private final CacheVersion version;

    private CacheVersionStore(CacheVersion version) {
        this.version = version;
    }

    /** The versions kept for the question bank and user; all 0 while none are kept. */
    public static CacheVersionStore get(String appKey, String tiCourse, int userId) {
        String key = String.format("%s_%s_%s", appKey, tiCourse, userId);
        CacheVersion version = SpCache.get(SP_NAME, key, CacheVersion.class);
        return new CacheVersionStore(version != null ? version : new CacheVersion());
    }

    public CacheVersion getVersion() {
        return version;
    }
}
