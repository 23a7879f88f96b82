package unnamed;

/**
 * The user's data that the app keeps from the server's answers ({@link CacheManager}).
 */
public class UserDataCache {

    private static final UserDataCache INSTANCE = new UserDataCache();

    public static UserDataCache getInstance() {
        return INSTANCE;
    }

    /** Drops what is kept, so that the pages load it again. */
    public void clear() {
        CacheManager.getInstance().clear();
    }
}
