package unnamed;

/** Cache-Control header values; hands on to {@link CacheControl}. */
public final class CacheHeaders {

    /** Lets a reply be reused for this many seconds. */
    public static String maxAge(long seconds) {
        return CacheControl.maxAge(seconds);
    }
}
