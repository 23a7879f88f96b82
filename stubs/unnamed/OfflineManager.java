/*
 * Stand-in for the offline package SDK, which no Maven registry serves: it keeps what the app hands it and does
 * nothing more.
 */
package unnamed;

public final class OfflineManager {

    private static final OfflineManager INSTANCE = new OfflineManager();

    private android.content.Context context;

    private OfflineManager() {
    }

    public static OfflineManager getInstance() {
        return INSTANCE;
    }

    public void init(android.content.Context context) {
        this.context = context;
    }
}
