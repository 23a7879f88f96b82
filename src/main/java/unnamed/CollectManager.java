package unnamed;

/** The user's favourite questions: kept by {@link PreferenceStore}. */
public final class CollectManager {
    private CollectManager() {
    }

    public static PreferenceStore getInstance() {
        return PreferenceStore.getInstance();
    }
}
