package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The task centre's notification check (task 1005): whether the app may show notifications, and
 * the way to the system settings that allow them.
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    /** Whether notifications are allowed for this app. */
    public static boolean isChecked(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system settings where the user allows this app's notifications. */
    public static void startCheck(Activity activity) {
        NotificationHelper2.goToNotificationSettings(activity);
    }
}
