package unnamed;

/** The one-time tips (such as red dots on new items); a dismissed tip stays dismissed. */
public final class TipManager {

    private static final String SP_NAME = "tips";

    private static final TipManager INSTANCE = new TipManager();

    private TipManager() {
    }

    public static TipManager getInstance() {
        return INSTANCE;
    }

    /** Marks the tip as seen, so it is not shown again. */
    public void dismiss(String tipKey) {
        SpCache.put(SP_NAME, tipKey, true);
    }
}
