package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry {
    public final Map<RequestKey, l90<?>> persistentListeners = new HashMap<>();
    public final Map<RequestKey, l90<?>> standardListeners = new HashMap<>();

    public l90<?> getListener(RequestKey key, boolean persistent) {
        return (l90) getListenerMap(persistent).get(key);
    }

    /**
     * Listeners are split into two maps by the listener's own p() value.
     */
    public final Map<RequestKey, l90<?>> getListenerMap(boolean persistent) {
        return persistent ? this.persistentListeners : this.standardListeners;
    }

    public void putListener(RequestKey key, l90<?> requestListener) {
        getListenerMap(requestListener.p()).put(key, requestListener);
    }

    public void removeListener(RequestKey key, l90<?> requestListener) {
        Map<RequestKey, l90<?>> listenerMap = getListenerMap(requestListener.p());
        // An entry is removed only if it equals the given listener, so a stale listener cannot
        // evict the one that replaced it.
        if (requestListener.equals(listenerMap.get(key))) {
            listenerMap.remove(key);
        }
    }
}
