/*
 * Wraps System.currentTimeMillis so callers read the wall clock through one method.
 */
package unnamed;

/**
 * The wall clock.
 */
public final class ClockUtils {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
