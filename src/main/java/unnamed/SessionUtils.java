package unnamed;

import android.content.Context;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.accountcommon.login.LoginUtils;

/** What follows a sign-in: the app goes on as after any login ({@link LoginUtils#finishLogin}). */
public final class SessionUtils {
    private SessionUtils() {
    }

    public static void onLoggedIn(Context context) {
        if (context instanceof FbActivity) {
            LoginUtils.finishLogin((FbActivity) context, false);
        }
    }
}
