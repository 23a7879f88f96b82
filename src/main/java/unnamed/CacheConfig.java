package unnamed;

import com.vallenix.android.uni.data.CacheVersion;

/**
 * Which of the course's cache versions a cached answer depends on: a change of any of them (a
 * new commit of answers, a global reset) makes the cached answer stale.
 */
public final class CacheConfig {

    public static final String[] VERSION = {CacheVersion.KEY_GLOBAL, CacheVersion.KEY_LAST_COMMIT};

    private CacheConfig() {
    }
}
