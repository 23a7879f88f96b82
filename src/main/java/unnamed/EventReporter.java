package unnamed;

import android.util.Log;

/**
 * Reports an app property, such as the screen size, to the analytics log.
 */
public final class EventReporter {

    private static final String TAG = "EventReporter";

    public static void report(String name, String value) {
        Log.i(TAG, name + "=" + value);
    }
}
