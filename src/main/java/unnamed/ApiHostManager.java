/*
 * Keeps one process-wide API host, which is null until setHost is first called.
 */
package unnamed;

/** The API host the app's requests go to. */
public final class ApiHostManager {

    private static final ApiHostManager INSTANCE = new ApiHostManager();

    /**
     * Volatile, so a host set on one thread is seen by reads on other threads.
     */
    private volatile String host;

    private ApiHostManager() {
    }

    public static ApiHostManager getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
