package unnamed;

import android.app.Activity;

/**
 * Where a page goes once an account has been registered: as after signing in
 * ({@link SessionUtils#onLoggedIn}).
 */
public class RegisterRouter {

    public static void route(Activity activity) {
        SessionUtils.onLoggedIn(activity);
    }
}
