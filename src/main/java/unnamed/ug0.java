package unnamed;

import com.bumptech.glide.util.Util;

/** Glide's Util under its shrunk name: the hash codes of its keys. */
public final class ug0 {

    private ug0() {
    }

    /** hashCode(value): a hash of one int. */
    public static int n(int value) {
        return Util.hashCode(value);
    }

    /** hashCode(value, accumulator): the value's hash folded into the accumulator. */
    public static int o(int value, int accumulator) {
        return Util.hashCode(value, accumulator);
    }
}
