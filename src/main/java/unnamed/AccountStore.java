package unnamed;

/** The logged-in account, as the WeChat launchers read it; kept by {@link UserManager}. */
public final class AccountStore {

    private static final AccountStore INSTANCE = new AccountStore();

    public static AccountStore getInstance() {
        return INSTANCE;
    }

    /** The logged-in user's id, or 0. */
    public int getUserId() {
        return UserManager.getInstance().getUserId();
    }
}
