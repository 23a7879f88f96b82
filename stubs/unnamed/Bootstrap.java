/*
 * Stand-in for the image SDK's one-time bootstrap, which no Maven registry serves: it records that
 * it ran.
 */
package unnamed;

public final class Bootstrap {

    private static boolean initialized;

    private Bootstrap() {
    }

    public static synchronized void init() {
        initialized = true;
    }
}
