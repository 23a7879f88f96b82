/*
 * Decodes UPC-E barcodes on top of UpcEanReader. decodeMiddle reads six digits after the start
 * guard and records, as a six-bit mask, which digits matched a second-set pattern.
 * appendCheckDigit turns that mask into a leading number-system digit and a trailing check digit.
 * The checksum is verified by expanding the code to UPC-A and reusing the parent's check.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

/**
 * <p>Implements decoding of the UPC-E format.</p>
 */
public final class UpcEReader extends UpcEanReader {

  public static final int[] MIDDLE_END_PATTERN = {1, 1, 1, 1, 1, 1};
  /**
   * Row d holds the masks for number-system digit d, and column i the mask for check digit i; row
   * 0 is searched before row 1.
   */
  public static final int[][] NUMSYS_AND_CHECK_DIGIT_PATTERNS = {
      {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
      {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
  };

  public final int[] decodeMiddleCounters;

  public UpcEReader() {
    decodeMiddleCounters = new int[4];
  }

  @Override
  public int decodeMiddle(BitRow row, int[] startGuardRange, StringBuilder result) throws NotFoundException {
    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startGuardRange[1];

    int lgPatternFound = 0;

    // The loop ends before six digits if the row runs out, and the mask is still looked up
    // afterwards.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      // Adding up the digit's bar widths moves rowOffset onto the next digit.
      for (int counter : counters) {
        rowOffset += counter;
      }
      // A match index of 10 or more sets bit 5 - x, so the first digit owns bit 32 and the sixth
      // owns bit 1; bestMatch % 10 gives the digit in both cases.
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    appendCheckDigit(result, lgPatternFound);

    return rowOffset;
  }

  @Override
  public int[] decodeEnd(BitRow row, int rowNumber) throws NotFoundException {
    return UpcEanReader.findGuardPattern(row, rowNumber, true, MIDDLE_END_PATTERN);
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }

  /**
   * Expands a UPC-E value back into its full, equivalent UPC-A code value.
   *
   * @param upce UPC-E code as string of digits
   * @return equivalent UPC-A code as string of digits
   */
  public static String convertUpceToUpca(String upce)  {
    char[] upceChars = new char[6];
    // upce needs at least seven characters, since getChars throws otherwise: the first is the
    // number-system digit and the next six are copied here.
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];
    // The last of the six digits picks the layout. Example: "0123452" becomes 0 + 12 + 2 + 0000 +
    // 345 = 01220000345, and "0123453" becomes 0 + 123 + 00000 + 45 = 01230000045.
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }
    // Only append check digit in conversion if supplied
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return result.toString();
  }

  @Override
  public boolean checkChecksum(String contents) throws FormatException {
    return super.checkChecksum(convertUpceToUpca(contents));
  }

  public static void appendCheckDigit(StringBuilder result, int lgPatternFound)
      throws NotFoundException {
    for (int d = 0; d <= 1; d++) {
      for (int i = 0; i < 10; i++) {
        if (lgPatternFound == NUMSYS_AND_CHECK_DIGIT_PATTERNS[d][i]) {
          result.insert(0, (char) ('0' + d));
          result.append((char) ('0' + i));
          return;
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

}
