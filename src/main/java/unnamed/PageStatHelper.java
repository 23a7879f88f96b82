package unnamed;

/** Records a view of the page with that id; hands on to {@link PageTracker}. */
public final class PageStatHelper {

    private PageStatHelper() {
    }

    public static void record(int pageId) {
        PageTracker.trackPage(String.valueOf(pageId));
    }
}
