package unnamed;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The in-process broadcaster under another name; hands on to {@link LocalBroadcastManager}. */
public final class LocalBroadcaster {

    private LocalBroadcaster() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
