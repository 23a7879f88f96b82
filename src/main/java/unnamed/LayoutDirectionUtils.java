package unnamed;

/** The orientation of a page ({@link ViewUtils#isLandscape(int)}). */
public final class LayoutDirectionUtils {

    private LayoutDirectionUtils() {
    }

    /** Whether a {@link android.content.res.Configuration} orientation is landscape. */
    public static boolean isLandscape(int orientation) {
        return ViewUtils.isLandscape(orientation);
    }
}
