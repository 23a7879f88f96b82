package unnamed;

/**
 * Cache-Control header values under a shrunk name; hands on to {@link CacheControl}.
 */
public final class nh9 {

    /** Lets a reply be reused for this many seconds. */
    public static String a(long seconds) {
        return CacheControl.cacheFor(seconds);
    }
}
