package unnamed;

/**
 * Bits read in order from a byte array, most significant bit first (ExoPlayer's ParsableBitArray,
 * which the registry does not serve).
 */
public final class BitReader {
    private final byte[] data;
    private int byteOffset;
    private int bitOffset;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public boolean readBit() {
        boolean set = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBits(1);
        return set;
    }

    /** The next numBits (at most 32) as an unsigned value. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBits(int numBits) {
        int bits = bitOffset + numBits;
        byteOffset += bits / 8;
        bitOffset = bits % 8;
        if (byteOffset > data.length || (byteOffset == data.length && bitOffset != 0)) {
            throw new IllegalStateException("Read past the end");
        }
    }
}
