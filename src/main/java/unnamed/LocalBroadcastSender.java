package unnamed;

import android.content.Context;


/**
 * androidx's LocalBroadcastManager under its shrunk name: broadcasts that stay inside the app.
 */
public final class LocalBroadcastSender {

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager b(Context context) {
        return getInstance(context);
    }
}
