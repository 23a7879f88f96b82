package unnamed;

/**
 * A listener that {@link ListenerRegistry} keeps under a request's key; p() says which of the
 * registry's two maps holds it.
 */
public interface l90<R> {
    /** Whether the listener is kept among the persistent listeners. */
    boolean p();
}
