package unnamed;

/** Which user the profile page shows: {@link #DEFAULT} while nobody is logged in. */
public class UserInfo {

    /** Nobody logged in. */
    public static final UserInfo DEFAULT = new UserInfo(0);

    private final int userId;

    public UserInfo(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
