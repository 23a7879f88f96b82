package unnamed;

/**
 * Something on screen whose exposure is counted: a page or a part of one. It is counted while
 * active and not paused, under its key.
 */
public interface ExposureItem {

    boolean isActive();

    boolean isPaused();

    /** The key it is counted under; by default its class name. */
    default String getKey() {
        return getClass().getName();
    }

    /** The event reported when it is exposed. */
    default String getEventName() {
        return getKey();
    }

    /** The page it belongs to. */
    default String getPageId() {
        return getKey();
    }
}
