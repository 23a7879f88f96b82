package unnamed;

public final class TsUtil {

  private static final int TS_SYNC_BYTE = 0x47;
  private static final int TS_PACKET_SIZE = 188;
  private static final long TIME_UNSET = -9223372036854775807L;

  /**
   * Finds the first byte starting at {@code fromIndex} (inclusive) that equals the TS sync byte.
   *
   * @param data The data in which to search for the sync byte.
   * @param fromIndex The first position in {@code data} to check (inclusive).
   * @param limit The first position in {@code data} to exclude (i.e. where to stop searching).
   * @return The position of the match, or the position where the search stopped.
   */
  public static int findSyncByte(byte[] data, int fromIndex, int limit) {
    // Returns limit when no sync byte is found, so callers must compare the result with limit.
    int i = fromIndex;
    for (; i < limit; i++) {
      if (data[i] == TS_SYNC_BYTE) {
        return i;
      }
    }
    return i;
  }

  /**
   * Returns whether five consecutive sync bytes, {@link #TS_PACKET_SIZE} bytes apart, are found
   * among the positions up to four packets before and after {@code searchPosition}.
   *
   * @param data The data to check.
   * @param start The first position in {@code data} that may be checked (inclusive).
   * @param limit The first position in {@code data} to exclude.
   * @param searchPosition The position around which the sync bytes are searched.
   * @return Whether five consecutive sync bytes were found.
   */
  public static boolean hasConsecutiveSyncBytes(
      byte[] data, int start, int limit, int searchPosition) {
    int consecutiveSyncByteCount = 0;
    // Checks nine positions, searchPosition plus or minus four packets. A position outside [start,
    // limit) or without a sync byte resets the run. Example: searchPosition 1000 checks 248
    // through 1752 in steps of 188.
    for (int i = -4; i <= 4; i++) {
      int position = searchPosition + i * TS_PACKET_SIZE;
      if (position >= start && position < limit && data[position] == TS_SYNC_BYTE) {
        if (++consecutiveSyncByteCount == 5) {
          return true;
        }
      } else {
        consecutiveSyncByteCount = 0;
      }
    }
    return false;
  }

  /**
   * Reads the PCR value of the TS packet starting at {@code syncPosition}.
   *
   * @param tsBuffer The {@link ParsableByteArray} to extract the PCR value from.
   * @param syncPosition The position of the packet's sync byte.
   * @param pcrPid The PID of the PCR.
   * @return The PCR value, or {@link #TIME_UNSET} if it could not be read.
   */
  public static long readPcrTimestamp(ParsableByteArray tsBuffer, int syncPosition, int pcrPid) {
    tsBuffer.setPosition(syncPosition);

    // The four header bytes plus the adaptation field length byte must be present.
    if (tsBuffer.bytesLeft() < 5) {
      return TIME_UNSET;
    }

    // TS packet header: 4 bytes
    int tsPacketHeader = tsBuffer.readInt();
    if ((tsPacketHeader & 0x800000) != 0) { // transport_error_indicator
      return TIME_UNSET;
    }

    int tempPid = (tsPacketHeader & 0x1FFF00) >> 8;             // TS PID: 13 bits
    // Packets of any other PID give TIME_UNSET.
    if (tempPid != pcrPid) {
      return TIME_UNSET;
    }

    boolean hasAdaptationField = (tsPacketHeader & 0x20) != 0;
    boolean hasPayload = false;                                 // PCR flag
    if (hasAdaptationField
        && tsBuffer.readUnsignedByte() >= 7
        && tsBuffer.bytesLeft() >= 7) {                         // adaption_field_length + PCR = 7
      hasPayload = (tsBuffer.readUnsignedByte() & 0x10) == 0x10;
    }

    if (hasAdaptationField && hasPayload) {
      byte[] pcrBytes = new byte[6];
      tsBuffer.readBytes(pcrBytes, 0, 6);
      // Returns only the 33-bit base, in 90 kHz ticks; the extension is dropped. Example: bytes 00
      // 00 00 01 80 give (1 << 1) | 1 = 3.
      return parsePcr(pcrBytes);
    } else {
      return TIME_UNSET;
    }
  }

  /**
   * PCR field
   * - base : 33 bit
   *           ( program_clock_reference_base )
   * - resv : 6 bit
   * - ext  : 9 bit
   *           ( program_clock_reference_extension )
   * Only the base is returned.
   */
  public static long parsePcr(byte[] pcrBytes) {return
          ((pcrBytes[0] & 0xFFL) << 25) |        // < base : 33bit
          ((pcrBytes[1] & 0xFFL) << 17) |        //
          ((pcrBytes[2] & 0xFFL) << 9) |         //
          ((pcrBytes[3] & 0xFFL) << 1) |         //
          ((pcrBytes[4] & 0xFFL) >> 7);          // base >
  }
}
