package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local broadcasts a page listens to: each action with its handler. The page's base class
 * registers the config while the page lives and unregisters it afterwards.
 */
public class BroadcastConfig {

    /** Handles one broadcast. */
    public interface Handler {
        void onBroadcast(Intent intent);
    }

    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Handler handler = handlers.get(intent.getAction());
            if (handler != null) {
                handler.onBroadcast(intent);
            }
        }
    };

    public BroadcastConfig addAction(String action, Handler handler) {
        handlers.put(action, handler);
        return this;
    }

    public BroadcastConfig add(String action, Handler handler) {
        return addAction(action, handler);
    }

    /** Starts receiving the actions added so far. */
    public void register(Context context) {
        if (handlers.isEmpty()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : handlers.keySet()) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
