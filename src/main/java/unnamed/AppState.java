package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The state of the app that the uni pages ask about: whether someone is signed in (asking for a
 * sign-in where not), and whether the last update check found a newer version.
 */
public class AppState {

    private static final AppState INSTANCE = new AppState();

    public static AppState getInstance() {
        return INSTANCE;
    }

    /** Re-reads the signed-in user that is kept, so that what follows sees it. */
    public void refresh() {
        AccountManager.getInstance().refresh();
    }

    public boolean isLoggedIn() {
        return AccountManager.getInstance().isLoggedIn();
    }

    /** Opens the sign-in page where nobody is signed in. */
    public void ensureLogin() {
        if (isLoggedIn()) {
            return;
        }
        Context context = AppContext.get();
        Intent intent = new Intent().setClassName(context, "com.vallenix.android.uni.activity.portal.LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether the version found by the last update check is newer than this one. */
    public boolean hasNewVersion() {
        com.vallenix.android.common.data.VersionInfo info = DiskCache.getInstance().getVersionInfo();
        return info != null && info.hasNewVersion();
    }
}
