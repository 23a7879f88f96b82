package unnamed;

/**
 * ExoPlayer's CeaUtil: finds the CEA-608/708 caption payloads among a buffer's SEI messages
 * ({@link #consume}) and hands the cc_data of a user-data block to caption tracks
 * ({@link #consumeCcData}).
 */
public final class CeaUtil {

    /** The flag that marks a sample as a key frame. */
    private static final int BUFFER_FLAG_KEY_FRAME = 1;
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int PAYLOAD_TYPE_CC = 4;
    private static final int COUNTRY_CODE = 0xB5;
    private static final int PROVIDER_CODE_ATSC = 0x31;
    private static final int PROVIDER_CODE_DIRECTV = 0x2F;
    private static final int USER_ID_GA94 = 0x47413934;
    private static final int USER_DATA_TYPE_CODE_MPEG_CC = 0x3;

    private CeaUtil() {
    }

    /**
     * Walks the SEI messages from the buffer's position to its limit. A user-data message of at
     * least 8 bytes from the US (ATSC "GA94" or DirecTV) with caption data goes to the outputs;
     * every other message is skipped.
     */
    public static void consume(long presentationTimeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = readNon255TerminatedValue(seiBuffer);
            int payloadSize = readNon255TerminatedValue(seiBuffer);
            int nextPayloadPosition = seiBuffer.getPosition() + payloadSize;
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                // Cut short: nothing more can be read.
                nextPayloadPosition = seiBuffer.limit();
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = 0;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    userIdentifier = seiBuffer.readInt();
                }
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == PROVIDER_CODE_DIRECTV) {
                    seiBuffer.skipBytes(1);
                }
                boolean isCaption = countryCode == COUNTRY_CODE
                        && (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV)
                        && userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    isCaption &= userIdentifier == USER_ID_GA94;
                }
                if (isCaption) {
                    consumeCcData(presentationTimeUs, seiBuffer, outputs);
                }
            }
            seiBuffer.setPosition(nextPayloadPosition);
        }
    }

    /**
     * Reads cc_data at the buffer's position and gives the same cc_count * 3 bytes to every
     * output as one sample at presentationTimeUs. Nothing is written when process_cc_data_flag is
     * clear.
     */
    public static void consumeCcData(long presentationTimeUs, ParsableByteArray ccDataBuffer, TrackOutput[] outputs) {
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

    /** A value written as 0xFF bytes, each adding 255, then a last byte; -1 if the buffer ends. */
    private static int readNon255TerminatedValue(ParsableByteArray buffer) {
        int b;
        int value = 0;
        do {
            if (buffer.bytesLeft() == 0) {
                return -1;
            }
            b = buffer.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
