package unnamed;

import com.google.zxing.common.BitArray;

/**
 * One row of a barcode image as bits, set for black (zxing's BitArray, which is final, so this
 * hands on to one).
 */
public final class BitRow {

    private final BitArray bits;

    public BitRow(BitArray bits) {
        this.bits = bits;
    }

    public int getSize() {
        return bits.getSize();
    }

    /** Whether the bit at i is set (black). */
    public boolean get(int i) {
        return bits.get(i);
    }

    /** The first set bit at or after from, or the size when there is none. */
    public int getNextSet(int from) {
        return bits.getNextSet(from);
    }

    /** The first unset bit at or after from, or the size when there is none. */
    public int getNextUnset(int from) {
        return bits.getNextUnset(from);
    }
}
