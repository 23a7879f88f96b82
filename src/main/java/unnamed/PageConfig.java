package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The broadcast actions a page listens to while it lives, each with the receiver that handles it.
 * Pages add their actions in createPageConfig; the base page {@link #attach attaches} the config
 * while it lives, so that the in-process broadcasts of those actions reach their receivers.
 */
public class PageConfig {

    /** Handles a broadcast the page registered for. */
    public interface Receiver {
        void onBroadcast(Intent intent);
    }

    /** A {@link Receiver} under another name. */
    public interface Callback extends Receiver {
    }

    private final Map<String, List<Receiver>> receivers = new LinkedHashMap<>();

    private BroadcastReceiver broadcastReceiver;

    /** Lets the receiver handle broadcasts of the action. */
    public PageConfig register(String action, Receiver receiver) {
        List<Receiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        list.add(receiver);
        return this;
    }

    /** Same as {@link #register}. */
    public PageConfig addReceiver(String action, Receiver receiver) {
        return register(action, receiver);
    }

    /** Same as {@link #register}. */
    public PageConfig registerBroadcast(String action, Receiver receiver) {
        return register(action, receiver);
    }

    /** Same as {@link #register}. */
    public PageConfig addBroadcast(String action, Receiver receiver) {
        return register(action, receiver);
    }

    /** Same as {@link #register}. */
    public PageConfig addBroadcastAction(String action, Receiver receiver) {
        return register(action, receiver);
    }

    /** The registered actions. */
    public Set<String> getActions() {
        return receivers.keySet();
    }

    /** Hands the broadcast to the receivers of its action. */
    public void dispatch(Intent intent) {
        List<Receiver> list = intent == null ? null : receivers.get(intent.getAction());
        if (list == null) {
            return;
        }
        for (Receiver receiver : new ArrayList<>(list)) {
            receiver.onBroadcast(intent);
        }
    }

    /** Starts receiving the registered actions' in-process broadcasts. */
    public void attach(Context context) {
        if (broadcastReceiver != null || receivers.isEmpty()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : receivers.keySet()) {
            filter.addAction(action);
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatch(intent);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, filter);
    }

    /** Stops receiving the broadcasts. */
    public void detach(Context context) {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }
}
