package unnamed;

/**
 * ExoPlayer's CeaUtil: hands the CEA-608/708 cc_data of a user-data block to caption tracks.
 */
public final class CeaUtil {

    /** The flag that marks a sample as a key frame. */
    private static final int BUFFER_FLAG_KEY_FRAME = 1;
    private static final long TIME_UNSET = -9223372036854775807L;

    private CeaUtil() {
    }

    /**
     * Reads cc_data at the buffer's position and gives the same cc_count * 3 bytes to every
     * output as one sample at presentationTimeUs. Nothing is written when process_cc_data_flag is
     * clear.
     */
    public static void consume(long presentationTimeUs, ParsableByteArray ccDataBuffer, TrackOutput[] outputs) {
        // First byte: reserved (1), process_cc_data_flag (1), zero_bit (1), cc_count (5).
        int firstByte = ccDataBuffer.readUnsignedByte();
        if ((firstByte & 0x40) == 0) {
            return;
        }
        int ccCount = firstByte & 0x1F;
        // em_data is not used.
        ccDataBuffer.skipBytes(1);
        // Each packet is 3 bytes: marker bits, cc_valid and cc_type, then two data bytes.
        int sampleLength = ccCount * 3;
        int sampleStartPosition = ccDataBuffer.getPosition();
        for (TrackOutput output : outputs) {
            ccDataBuffer.setPosition(sampleStartPosition);
            output.sampleData(ccDataBuffer, sampleLength);
            if (presentationTimeUs != TIME_UNSET) {
                output.sampleMetadata(presentationTimeUs, BUFFER_FLAG_KEY_FRAME, sampleLength, 0);
            }
        }
    }
}
