package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the notifications that the app has shown (kept in the app's preferences).
 */
public class NotificationStatistics {

    private static final String PREFS = "notification_statistics";
    private static final String KEY_SHOWN = "shown";

    private static NotificationStatistics instance;

    public static synchronized NotificationStatistics getInstance() {
        if (instance == null) {
            instance = new NotificationStatistics();
        }
        return instance;
    }

    /** One more notification was shown. */
    public void recordShown() {
        SharedPreferences prefs = AppContextHolder.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_SHOWN, prefs.getInt(KEY_SHOWN, 0) + 1).apply();
    }

    /** How many notifications were shown so far. */
    public int getShownCount() {
        return AppContextHolder.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_SHOWN, 0);
    }
}
