package unnamed;

/**
 * The density helper under another version's shrunk name; hands on to DensityUtils.
 */
public final class uy {

    private uy() {
    }

    /** dp to pixels */
    public static int a(float dp) {
        return DensityUtils.dpToPx(dp);
    }
}
