package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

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
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
