package unnamed;

/** The app's cookie store under the name the network test reads it by: {@link SessionManager}'s. */
public final class CookieStoreHolder {

    private CookieStoreHolder() {
    }

    public static SessionManager getInstance() {
        return SessionManager.getInstance();
    }
}
