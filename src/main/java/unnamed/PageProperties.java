package unnamed;

/**
 * Properties of a page that its next analytics events carry (course set, quiz, course); hands on
 * to {@link EventTracker#setParam}.
 */
public final class PageProperties {

    private PageProperties() {
    }

    /** A null value is sent as an empty string. */
    public static void put(Object page, String key, Object value) {
        EventTracker.getInstance().setParam(key, value == null ? "" : String.valueOf(value));
    }
}
