package unnamed;

import android.content.Context;

/**
 * Opens the verification-code login screen to log in; hands on to {@link RouteNavigator}.
 */
public final class VerifyLoginPage {

    private VerifyLoginPage() {
    }

    public static void open(Context context) {
        RouteNavigator.navigateTo(context, 0);
    }
}
