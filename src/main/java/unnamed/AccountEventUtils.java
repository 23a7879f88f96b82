package unnamed;

import android.content.Intent;

/**
 * Tells the app that something changed in the account (for example 1003: WeChat bound), as a
 * local broadcast of the action {@link #ACTION} with the event's code.
 */
public final class AccountEventUtils {

    public static final String ACTION = "account.event";
    public static final String EXTRA_CODE = "code";

    private AccountEventUtils() {
    }

    public static void notifyEvent(int code) {
        AppRuntime2.getInstance().sendBroadcast(new Intent(ACTION).putExtra(EXTRA_CODE, code));
    }
}
