package unnamed;

/**
 * Holds {@link CancelHandle}s so that they can be cancelled together.
 */
public interface CancelHandleContainer {

    /** Adds the handle; returns false (and cancels it) when the container is already cancelled. */
    boolean add(CancelHandle cancelHandle);

    /** Removes the handle without cancelling it; returns whether it was held. */
    boolean remove(CancelHandle cancelHandle);

    /** Removes the handle and cancels it; returns whether it was held. */
    boolean removeAndDispose(CancelHandle cancelHandle);
}
