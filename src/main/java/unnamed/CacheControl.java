package unnamed;

/**
 * Cache-Control header values.
 */
public final class CacheControl {

    /** Asks for a fresh reply, never one kept from before. */
    public static final String NO_CACHE = "no-cache";

    /** Lets a reply be reused for this many seconds, e.g. 7200 gives "max-age=7200". */
    public static String cacheFor(long seconds) {
        return "max-age=" + seconds;
    }

    public static String maxAge(long seconds) {
        return cacheFor(seconds);
    }
}
