package unnamed;

/** The selection menu of the solution pages: the {@link UbbMenuManager}. */
public final class UbbPopupManager {
    private UbbPopupManager() {
    }

    public static UbbMenuManager getInstance() {
        return UbbMenuManager.getInstance();
    }
}
