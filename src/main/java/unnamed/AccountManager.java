package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.android.business.common.model.PicUrls;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.data.profile.Quiz;

/**
 * The signed-in account: login name, saved password digest and the current user.
 */
public class AccountManager {

    private static final String PREFS = "account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER = "user";
    private static final String KEY_HISTORY_PRACTICE = "history_practice_count";

    private static AccountManager instance;

    private User user;
    /** The quiz of the user last seen, kept when the user is cleared. */
    private Quiz cachedQuiz;
    private PicUrls picUrls;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Counts practice started from the history list. */
    public static void onHistoryPractice() {
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(KEY_HISTORY_PRACTICE, prefs.getInt(KEY_HISTORY_PRACTICE, 0) + 1).apply();
    }

    public String getAccount() {
        return prefs().getString(KEY_ACCOUNT, "");
    }

    public void setAccount(String account) {
        prefs().edit().putString(KEY_ACCOUNT, account).apply();
    }

    public String getAccountName() {
        return getAccount();
    }

    public String getUserName() {
        return getAccount();
    }

    public String getSavedPassword() {
        return prefs().getString(KEY_PASSWORD, "");
    }

    public String getPassword() {
        return getSavedPassword();
    }

    public void savePassword(String digest) {
        prefs().edit().putString(KEY_PASSWORD, digest).apply();
    }

    public void clearPassword() {
        prefs().edit().remove(KEY_PASSWORD).apply();
    }

    /** The signed-in user, kept across launches; null when nobody is signed in. */
    public synchronized User getUser() {
        if (user == null) {
            user = SpCache.getObject(PREFS, KEY_USER, User.class);
            if (user != null && user.getQuiz() != null) {
                cachedQuiz = user.getQuiz();
            }
        }
        return user;
    }

    public User getCurrentUser() {
        return getUser();
    }

    public User getUserInfo() {
        return getUser();
    }

    public synchronized void setUser(User user) {
        this.user = user;
        SpCache.put(PREFS, KEY_USER, user);
        if (user != null && user.getQuiz() != null) {
            cachedQuiz = user.getQuiz();
        }
    }

    public void saveUser(User user) {
        setUser(user);
    }

    /** Same as {@link #saveUser(String, User)}. */
    public void setUser(String account, User user) {
        saveUser(account, user);
    }

    /** Saves the user signed in with that account name. */
    public void saveUser(String account, User user) {
        setAccount(account);
        setUser(user);
    }

    /** Reloads nothing from the server: re-reads the saved user so later calls see it. */
    public synchronized void refresh() {
        user = SpCache.getObject(PREFS, KEY_USER, User.class);
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public boolean isGuest() {
        return !isLoggedIn();
    }

    /** Throws when nobody is signed in. */
    public void checkLogin() throws LoginException {
        if (!isLoggedIn()) {
            throw new LoginException();
        }
    }

    public int getUserId() {
        User current = getUser();
        return current == null ? 0 : current.getId();
    }

    public int getUid() {
        return getUserId();
    }

    public int getCheckedUserId() throws LoginException {
        checkLogin();
        return getUserId();
    }

    /** 0 when nobody is signed in, 1 for a signed-in user. */
    public int getUserType() {
        return isLoggedIn() ? 1 : 0;
    }

    public String getNickname() {
        User current = getUser();
        return current == null ? "" : current.getNickname();
    }

    public Quiz getQuiz() {
        User current = getUser();
        return current == null ? null : current.getQuiz();
    }

    public Quiz getCachedQuiz() {
        return cachedQuiz;
    }

    public int getQuizId() {
        Quiz quiz = getQuiz();
        return quiz == null ? 0 : quiz.getId();
    }

    /** The quiz the uni home's courses are filed under: its id. */
    public int getQuizType() {
        return getQuizId();
    }

    public synchronized PicUrls getPicUrls(boolean refresh) {
        if (picUrls == null) {
            picUrls = new PicUrls();
        }
        return picUrls;
    }

    public String getAvatarUrl(boolean refresh) {
        String url = getPicUrls(refresh).getLocalAvatarUrl();
        return url == null ? "" : url;
    }

    public void logout() {
        synchronized (this) {
            user = null;
            SpCache.remove(PREFS, KEY_USER);
            picUrls = null;
            cachedQuiz = null;
        }
        clearPassword();
        // the course set chosen, as the quiz, was the user's; outside this lock, as UserSession asks for the user inside its own
        UserSession.getInstance().setCourseSet(null, false);
    }
}
