/*
 * Static forwarder with no state; each call passes the page id straight through.
 */
package unnamed;

/** Same as {@link ShareStatistics#logShare(int)}. */
public final class ActionLogger {

    private ActionLogger() {
    }

    public static void log(int pageId) {
        ShareStatistics.logShare(pageId);
    }
}
