package unnamed;

/** The reader's settings of the question pages. */
public class UserSettings {
    /** The default text size of questions, in sp. */
    public static final int DEFAULT_TEXT_SIZE = 16;
    private static final UserSettings INSTANCE = new UserSettings();

    public int textSize = DEFAULT_TEXT_SIZE;

    public static UserSettings getInstance() {
        return INSTANCE;
    }
}
