package unnamed;

/** Dimensions in pixels ({@link DimenUtil}). */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(float dp) {
        return DimenUtil.dpToPx(dp);
    }
}
