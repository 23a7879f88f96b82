/*
 * Tracks EngineJob entries by Key in two maps, chosen by each job's onlyRetrieveFromCache() value.
 * Lookups pass that flag explicitly, while put and remove read it from the job itself.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry {
    public final Map<Key, EngineJob<?>> persistentListeners = new HashMap<>();
    public final Map<Key, EngineJob<?>> standardListeners = new HashMap<>();

    public EngineJob<?> getListener(Key key, boolean persistent) {
        // Returns null when the chosen map has no job for the key.
        return (EngineJob) getListenerMap(persistent).get(key);
    }

    /**
     * Listeners are split into two maps by the listener's own onlyRetrieveFromCache() value.
     */
    public final Map<Key, EngineJob<?>> getListenerMap(boolean persistent) {
        return persistent ? this.persistentListeners : this.standardListeners;
    }

    public void putListener(Key key, EngineJob<?> requestListener) {
        // A second put with the same key and flag replaces the earlier job.
        getListenerMap(requestListener.onlyRetrieveFromCache()).put(key, requestListener);
    }

    public void removeListener(Key key, EngineJob<?> requestListener) {
        Map<Key, EngineJob<?>> listenerMap = getListenerMap(requestListener.onlyRetrieveFromCache());
        // Removal happens only when the stored job equals the given one, so removing an older job
        // cannot evict a newer job stored under the same key.
        if (requestListener.equals(listenerMap.get(key))) {
            listenerMap.remove(key);
        }
    }
}
