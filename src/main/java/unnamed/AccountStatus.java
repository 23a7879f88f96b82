package unnamed;

/** Who is logged in, as the settings ask it; kept by {@link UserManager}. */
public final class AccountStatus {

    private static final AccountStatus INSTANCE = new AccountStatus();

    public static AccountStatus getInstance() {
        return INSTANCE;
    }

    /** Whether only a guest (tourist) or nobody is logged in. */
    public boolean isGuest() {
        return UserManager.getInstance().isGuest();
    }
}
