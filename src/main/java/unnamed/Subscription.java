package unnamed;

/**
 * Reactive Streams' Subscription under its shrunk name.
 */
public interface Subscription extends org.reactivestreams.Subscription {
}
