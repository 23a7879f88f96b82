package unnamed;

import android.content.Context;

/** Sends a guest to sign in. */
public final class LoginHelper {

    private LoginHelper() {
    }

    /** Opens the sign-in screens (the "/login/router" route). */
    public static void toLogin(Context context) {
        Router.getInstance().open(context, "/login/router");
    }
}
