package unnamed;

import android.content.Context;

/**
 * Opens the verification-code login screen ("/login/verification") of a type: 0 to log in, 1 to
 * bind a phone number to the account being logged in.
 */
public final class RouteNavigator {

    private RouteNavigator() {
    }

    public static void navigateTo(Context context, int type) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.setPath("/login/verification");
        builder.putExtra("type", type);
        Router.getInstance().open(context, builder.build());
    }
}
