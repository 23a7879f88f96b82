package unnamed;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The in-process broadcaster under another name; hands on to {@link LocalBroadcastManager}. */
public final class LocalBroadcastBus {

    private LocalBroadcastBus() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
