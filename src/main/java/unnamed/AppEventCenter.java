package unnamed;

/**
 * The app runtime under another shrunk name: app events and broadcasts go through
 * {@link AppRuntime2}.
 */
public final class AppEventCenter {

    public static AppRuntime2 getInstance() {
        return AppRuntime2.getInstance();
    }
}
