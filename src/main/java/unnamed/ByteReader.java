package unnamed;

/**
 * A {@link ParsableByteArray} over bytes that are already there, as {@link AvcHevcCodecUtil} reads a
 * codec's parameter sets.
 */
public final class ByteReader extends ParsableByteArray {
    public ByteReader(byte[] data) {
        super(data);
    }
}
