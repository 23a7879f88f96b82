package unnamed;

/** Counts a share made from the page with that id; hands on to {@link PageTracker}. */
public final class ShareStatistics {

    private ShareStatistics() {
    }

    public static void logShare(int pageId) {
        PageTracker.track("share_" + pageId);
    }
}
