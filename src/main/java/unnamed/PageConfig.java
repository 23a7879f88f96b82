package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The broadcast actions a page listens to while it lives, each with the receiver that handles it.
 * Pages add their actions in createPageConfig; the base page registers {@link #getActions()} and
 * hands every broadcast it receives to {@link #dispatch(Intent)}.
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
}
