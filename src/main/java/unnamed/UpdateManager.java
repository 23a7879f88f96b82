package unnamed;

/** The offer of a newer app version: shown at most once in ten days unless asked for. */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager get() {
        return INSTANCE;
    }

    /** The user put the update off: the ten days before it is offered again start now. */
    public void cancelUpdate() {
        AppSettings.getInstance().setLastUpdateCheck(System.currentTimeMillis());
    }
}
