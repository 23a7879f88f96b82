package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * androidx's LocalBroadcastManager under its shrunk name: {@link #a(Context)} is getInstance,
 * {@link #a(BroadcastReceiver, IntentFilter)} registers and {@link #a(BroadcastReceiver)}
 * unregisters. Hands on to {@link LocalBroadcastManager}.
 */
public final class l extends LocalBroadcastManager {

    private l(Context context) {
        super(context);
    }

    public static l a(Context context) {
        return new l(context);
    }

    public void a(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void a(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
