package unnamed;

import com.bumptech.glide.util.Util;

/**
 * Glide's Util under its shrunk name: its hash code helpers.
 */
public final class ug0 {
    private ug0() {
    }

    /** hashCode(value, accumulator). */
    public static int o(int value, int accumulator) {
        return Util.hashCode(value, accumulator);
    }

    /** hashCode(value). */
    public static int n(int value) {
        return Util.hashCode(value);
    }
}
