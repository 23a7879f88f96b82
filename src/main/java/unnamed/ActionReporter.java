package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Reports a user action, by its id or by its name on a page. Stand-in for the analytics service:
 * actions are written to the log.
 */
public class ActionReporter {

    private static final String TAG = "ActionReporter";

    public static void report(int actionId) {
        Log.d(TAG, "action " + actionId);
    }

    public static void report(Context context, String action) {
        Log.d(TAG, "action " + action + (context == null ? "" : " on " + context.getClass().getSimpleName()));
    }
}
