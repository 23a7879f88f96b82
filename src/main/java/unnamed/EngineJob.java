package unnamed;

/**
 * Glide's EngineJob, which Glide keeps package-private: a load that {@link ListenerRegistry}
 * keeps under a request's key; onlyRetrieveFromCache() says which of the registry's
 * two maps holds it.
 */
public interface EngineJob<R> {
    /** Whether the listener is kept among the persistent listeners. */
    boolean onlyRetrieveFromCache();
}
