package unnamed;

/**
 * Loads a list (or one page of it, by key) on the calling thread, which must not be the main
 * thread.
 *
 * @param <K> the key of a page; null for the whole list
 * @param <V> the list
 */
public abstract class ListLoader<K, V> {

    /** The page of the key; with cached, what was loaded before may answer. */
    public abstract V load(K key, boolean cached) throws ApiError, NetworkException;
}
