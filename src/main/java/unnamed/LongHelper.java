/*
 * Thin wrappers over Long's toString and compare for primitive longs.
 */
package unnamed;

/**
 * Helpers for primitive longs.
 */
public class LongHelper {

    public static String asString(long value) {
        return Long.toString(value);
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }
}
