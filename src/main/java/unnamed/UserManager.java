package unnamed;

import com.vallenix.android.business.common.model.User;

/**
 * Who is logged in, kept across launches: a full user, or a tourist with an id and token.
 * Nobody is logged in until a login is saved.
 */
public final class UserManager {

    private static final String SP_NAME = "account.user";
    private static final String KEY_USER = "user";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOURIST_TOKEN = "tourist_token";
    private static final String KEY_CURRENT_PHONE = "current_phone";
    private static final UserManager INSTANCE = new UserManager();

    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The saved user, or null when none is saved. */
    public synchronized User getUser() {
        if (user == null) {
            user = SpCache.getObject(SP_NAME, KEY_USER, User.class);
        }
        return user;
    }

    /** The same as {@link #getUser()}. */
    public User getCurrentUser() {
        return getUser();
    }

    public synchronized void saveUser(User user) {
        this.user = user;
        SpCache.put(SP_NAME, KEY_USER, user);
        if (user != null) {
            SpCache.put(SP_NAME, KEY_USER_ID, user.getId());
        }
    }

    /** Saves the user that logged in with this phone number (the phone is the account's key). */
    public void saveUser(String phone, User user) {
        saveUser(user);
        // An account logged in: the login is no longer a tourist's.
        SpCache.remove(SP_NAME, KEY_TOURIST_TOKEN);
    }

    /** Remembers the phone number of the account that logged in. */
    public void setCurrentPhone(String phone) {
        SpCache.put(SP_NAME, KEY_CURRENT_PHONE, phone);
    }

    /** Same as {@link #setCurrentPhone(String)}. */
    public void setLastLoginPhone(String phone) {
        setCurrentPhone(phone);
    }

    /** Remembers the phone number that a verification code was sent to (as the current phone). */
    public void setMobile(String phone) {
        setCurrentPhone(phone);
    }

    /** Saves a tourist login: the tourist's user id and token. */
    public synchronized void saveTouristLogin(int userId, String touristToken) {
        SpCache.put(SP_NAME, KEY_USER_ID, userId);
        SpCache.put(SP_NAME, KEY_TOURIST_TOKEN, touristToken);
    }

    /** The logged-in user's id, or 0 when nobody is logged in. */
    public int getUserId() {
        return SpCache.getInt(SP_NAME, KEY_USER_ID, 0);
    }

    /** Whether uid is the logged-in user's id (never when nobody is logged in). */
    public static boolean isCurrentUser(long uid) {
        return uid != 0 && getInstance().getUserId() == uid;
    }

    public boolean isLoggedIn() {
        return getUserId() != 0;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /** Whether the login is a tourist's. */
    public boolean isGuest() {
        return SpCache.getString(SP_NAME, KEY_TOURIST_TOKEN, null) != null;
    }

    /** Same as {@link #isGuest()}. */
    public boolean isAnonymous() {
        return isGuest();
    }

    /** Whether the user must log in with an account first: nobody, or a tourist, is logged in. */
    public boolean needLogin() {
        return !isLoggedIn() || isGuest();
    }

    /** The saved user's nickname, or null. */
    public String getNickname() {
        User current = getUser();
        return current != null ? current.getNickname() : null;
    }

    public String getNickName() {
        return getNickname();
    }

    /** The account's login name: the phone number it logged in with, or null. */
    public String getLoginName() {
        return SpCache.getString(SP_NAME, KEY_CURRENT_PHONE, null);
    }

    /** Same as {@link #getLoginName()}. */
    public String getUserName() {
        return getLoginName();
    }

    /** Forgets the login. */
    public synchronized void clear() {
        user = null;
        SpCache.remove(SP_NAME, KEY_USER);
        SpCache.remove(SP_NAME, KEY_USER_ID);
        SpCache.remove(SP_NAME, KEY_TOURIST_TOKEN);
    }

    /** Same as {@link #saveUser(User)}. */
    public void setUser(User user) {
        saveUser(user);
    }

    /** Keeps the account's login name (its phone number, or its email), as {@link #getLoginName()} reads it. */
    public void setLoginName(String loginName) {
        SpCache.putString(SP_NAME, KEY_CURRENT_PHONE, loginName);
    }

    /** Same as {@link #getLoginName()}. */
    public String getAccount() {
        return getLoginName();
    }

    /** Same as {@link #setLoginName(String)}. */
    public void setAccount(String account) {
        setLoginName(account);
    }

    /** The request for the saved user's record in the current course set, as the server holds it. */
    public Observable<com.vallenix.android.retrofit.data.TiRsp<User>> getUserRequest() {
        return UserInfoApi.getInstance().getUser(UserSession.getInstance().getCoursePrefix(), getUserId());
    }
}
