package unnamed;

import com.bumptech.glide.load.Key;

import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry {
    public final Map<Key, l90<?>> persistentListeners = new HashMap<>();
    public final Map<Key, l90<?>> standardListeners = new HashMap<>();

    public l90<?> getListener(Key key, boolean persistent) {
        return (l90) getListenerMap(persistent).get(key);
    }

    /**
     * Listeners are split into two maps by the listener's own p() value.
     */
    public final Map<Key, l90<?>> getListenerMap(boolean persistent) {
        return persistent ? this.persistentListeners : this.standardListeners;
    }

    public void putListener(Key key, l90<?> requestListener) {
        getListenerMap(requestListener.p()).put(key, requestListener);
    }

    public void removeListener(Key key, l90<?> requestListener) {
        Map<Key, l90<?>> listenerMap = getListenerMap(requestListener.p());
        // An entry is removed only if it equals the given listener, so a stale listener cannot
        // evict the one that replaced it.
        if (requestListener.equals(listenerMap.get(key))) {
            listenerMap.remove(key);
        }
    }
}
