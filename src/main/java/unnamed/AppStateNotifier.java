package unnamed;

/**
 * Tells whether the app went to the background; hands on to {@link ActivityMonitor}.
 */
public final class AppStateNotifier {

    private static final AppStateNotifier INSTANCE = new AppStateNotifier();

    private AppStateNotifier() {
    }

    public static AppStateNotifier getInstance() {
        return INSTANCE;
    }

    public void setState(boolean inBackground) {
        ActivityMonitor.setInBackground(inBackground);
    }
}
