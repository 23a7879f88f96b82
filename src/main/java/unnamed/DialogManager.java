package unnamed;

/**
 * The app's theme plugin, which pages and views ask to theme themselves. Written small: only the
 * instance that FbFragment hands out.
 */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }
}
