package unnamed;

/** Reports page views and events to the analytics tracker; hands on to {@link EventTracker}. */
public final class PageTracker {

    private PageTracker() {
    }

    /** Reports that the page was viewed. */
    public static void trackPage(String page) {
        EventTracker.getInstance().onPageView(page);
    }

    /** Reports the event. */
    public static void track(String event) {
        EventTracker.logEventWithArgs(event);
    }

    /** Same as {@link #track}. */
    public static void logEvent(String event) {
        track(event);
    }
}
