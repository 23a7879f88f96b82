package unnamed;

/**
 * Reactive Streams' Subscriber under its shrunk name.
 */
public interface Subscriber<T> extends org.reactivestreams.Subscriber<T> {
}
