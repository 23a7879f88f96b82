/*
 * Builds RFC 6381 style codec strings for AVC and HEVC, parses values at fixed offsets from a byte
 * array, and prefixes NAL data with the four-byte start code. buildHevcCodecString pulls its
 * fields from a BitReader in stream order, so every read must stay in sequence. singleFlagList and
 * isSingleFlagSet are a pair: the list made from true is the only shape the check accepts.
 */
package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.List;

public final class AvcHevcCodecUtil {

    public static final byte[] NAL_START_CODE = new byte[] {0, 0, 0, 1};
    public static final String[] PROFILE_SPACE_LABELS = new String[] {"", "A", "B", "C"};

    public static String buildAvcCodecString(int profileIdc, int profileCompatibility,
        int levelIdc) {
        // Each argument becomes two uppercase hex digits, e.g. 100, 0, 40 gives "avc1.640028".
        return String.format("avc1.%02X%02X%02X", profileIdc, profileCompatibility, levelIdc);
    }

    public static List<byte[]> singleFlagList(boolean value) {
        // Wraps the flag as a one-element list holding a single byte, 1 for true and 0 for false.
        return Collections.singletonList(value ? new byte[] {1} : new byte[] {0});
    }

    public static String buildHevcCodecString(BitReader data) {
        final String generalProfileSpace;
        final int generalProfileIdc;
        int generalProfileCompatibilityFlags = 0;
        final boolean generalTierFlag;
        final int[] constraintBytes = new int[6];
        final int levelIdc;

        int j;
        final String constraintInts;
        final StringBuilder codecBuilder;

        // Codec MIME Type
        data.skipBits(24); // Skip Sequence Parameter Set syntax elements to general_profile_space
        // Profile Space
        generalProfileSpace = PROFILE_SPACE_LABELS[data.readBits(2)];
        // The tier flag is read before the profile idc because that is the bit order of the
        // stream; it later becomes 'H' when set and 'L' when clear.
        generalTierFlag = data.readBit(); // one bit
        // Profile IDC
        generalProfileIdc = data.readBits(5);
        // Profile Compatibility Flags
        for (int i = 0; i < 32; i++) {
            if (data.readBit()) {
                // The i-th bit read lands in bit i, so the first flag in the stream becomes the
                // lowest bit of the value printed with %X.
                generalProfileCompatibilityFlags |= 1 << i;
            }
        }
        // Constraints Flags
        for (int i = 0; i < constraintBytes.length; i++) {
            constraintBytes[i] = data.readBits(8);
        }
        // Level IDC
        levelIdc = data.readBits(8);
        codecBuilder = new StringBuilder(
            TextUtil.format(
                "hvc1.%s%d.%X.%c%d",
                generalProfileSpace,
                generalProfileIdc,
                generalProfileCompatibilityFlags,
                generalTierFlag ? 'H' : 'L',
                levelIdc
            )
        );

        // Trailing zero constraint bytes are dropped, so {0x90,0,0,0,0,0} appends only ".90", and
        // six zero bytes append nothing.
        j = constraintBytes.length;
        while (j > 0 && constraintBytes[j - 1] == 0) {
            j--;
        }
        for (int i = 0; i < j; ++i) {
            codecBuilder.append(String.format(".%02X", constraintBytes[i]));
        }
        constraintInts = codecBuilder.toString();
        return constraintInts;
    }

    public static byte[] prependStartCode(byte[] data, int offset, int length) {
        // The result is four bytes longer than the copied slice, and data[offset, offset+length)
        // must lie inside data.
        byte[] codecInitData = new byte[NAL_START_CODE.length + length];
        System.arraycopy(NAL_START_CODE, 0, codecInitData, 0, NAL_START_CODE.length);
        System.arraycopy(data, offset, codecInitData, NAL_START_CODE.length, length);
        return codecInitData;
    }

    public static Pair<Integer, Integer> parseDimensions(byte[] sequenceParameterSets) {
        ByteReader seiBuffer = new ByteReader(sequenceParameterSets);
        // The skips are fixed offsets; the pair's first element is the value from readInt and its
        // second the earlier value from readShort.
        seiBuffer.skipBytes(9);
        int height = seiBuffer.readShort();
        seiBuffer.skipBytes(20);
        return Pair.create(seiBuffer.readInt(), height);
    }

    /**
     * True only for a list holding exactly one one-byte array whose byte is 1, the shape
     * singleFlagList(true) produces.
     */
    public static boolean isSingleFlagSet(List<byte[]> nalUnitList) {
        return nalUnitList.size() == 1
            && nalUnitList.get(0).length == 1
            && nalUnitList.get(0)[0] == 1;
    }
}
