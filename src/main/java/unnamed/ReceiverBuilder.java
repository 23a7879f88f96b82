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
 * The broadcast actions a page or view handles while it lives, each with its callback. Pages add
 * their actions to what their parent class built; the host registers {@link #getActions()} and
 * hands every broadcast it receives to {@link #dispatch(Intent)}.
 */
public class ReceiverBuilder {

    /**
     * Handles a broadcast of a registered action, in {@link #handleIntent} or in
     * {@link #onBroadcast}; the first hands on to the second.
     */
    public interface Callback {
        default void handleIntent(Intent intent) {
            onBroadcast(intent);
        }

        default void onBroadcast(Intent intent) {
        }
    }

    /** A {@link Callback} under another name. */
    public interface Receiver extends Callback {
    }

    /** A {@link Callback} under another name. */
    public interface Listener extends Callback {
    }

    /** A {@link Callback} under another name. */
    public interface IntentHandler extends Callback {
    }

    /** A {@link Callback} whose handler is {@link #onReceiveIntent}. */
    public interface ReceiverListener extends Callback {
        void onReceiveIntent(Intent intent);

        @Override
        default void handleIntent(Intent intent) {
            onReceiveIntent(intent);
        }
    }

    private final Map<String, List<Callback>> callbacks = new LinkedHashMap<>();

    /**
     * The lifecycle event, as a {@code Lifecycle.Event} ordinal, at which the host starts
     * receiving the actions; by default ON_CREATE.
     */
    public int registerState = 0;

    /** The lifecycle event ordinal at which the host stops receiving them; by default ON_DESTROY. */
    public int unregisterState = 5;

    /** Lets the callback handle broadcasts of the action. */
    public ReceiverBuilder addAction(String action, Callback callback) {
        List<Callback> list = callbacks.get(action);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(action, list);
        }
        list.add(callback);
        return this;
    }

    /** Same as {@link #addAction}. */
    public ReceiverBuilder add(String action, Callback callback) {
        return addAction(action, callback);
    }

    /** Same as {@link #addAction}. */
    public ReceiverBuilder register(String action, Callback callback) {
        return addAction(action, callback);
    }

    /** Same as {@link #addAction}. */
    public ReceiverBuilder addListener(String action, Callback callback) {
        return addAction(action, callback);
    }

    /** Same as {@link #addAction}. */
    public ReceiverBuilder addReceiver(String action, Callback callback) {
        return addAction(action, callback);
    }

    /** The registered actions. */
    public Set<String> getActions() {
        return callbacks.keySet();
    }

    /** Hands the broadcast to the callbacks of its action. */
    public void dispatch(Intent intent) {
        List<Callback> list = intent == null ? null : callbacks.get(intent.getAction());
        if (list == null) {
            return;
        }
        for (Callback callback : new ArrayList<>(list)) {
            callback.handleIntent(intent);
        }
    }

    /**
     * Registers a local receiver of the actions that hands each broadcast to {@link #dispatch};
     * the receiver back, to unregister, or null when there are no actions.
     */
    public BroadcastReceiver registerLocal(Context context) {
        if (getActions().isEmpty()) {
            return null;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : getActions()) {
            filter.addAction(action);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatch(intent);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return receiver;
    }
}
