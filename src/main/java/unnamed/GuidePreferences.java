package unnamed;

/** Reads which function guides the user has seen; {@link GuideStatusManager} marks them. */
public class GuidePreferences extends GuideStatusManager {

    private static final GuidePreferences INSTANCE = new GuidePreferences();

    public static GuidePreferences getInstance() {
        return INSTANCE;
    }
}
