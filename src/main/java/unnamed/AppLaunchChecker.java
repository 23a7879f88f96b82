package unnamed;

import android.content.Intent;

/**
 * What the launcher checks before it moves on: whether the user has agreed to the privacy policy,
 * and whether it was started only to go to login.
 */
public final class AppLaunchChecker {

    private static final String SP_NAME = "app.launch";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    /** Set on the launcher's intent when it is started to log in again, e.g. after logout. */
    public static final String EXTRA_LOGIN_REDIRECT = "login_redirect";

    public static boolean isPrivacyAgreed() {
        return SpCache.getBoolean(SP_NAME, KEY_PRIVACY_AGREED, false);
    }

    /** Remembers that the user agreed, so the privacy dialog is not shown again. */
    public static void setPrivacyAgreed() {
        SpCache.put(SP_NAME, KEY_PRIVACY_AGREED, true);
    }

    public static boolean isLoginRedirect(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_LOGIN_REDIRECT, false);
    }
}
