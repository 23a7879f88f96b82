package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;

/**
 * Base of the UPC/EAN readers (zxing's UPCEANReader, whose digit and guard helpers zxing keeps
 * package-private): reads digits and guard patterns from a {@link BitRow} and checks the
 * standard UPC/EAN check digit.
 */
public abstract class UpcEanReader {

    private static final float MAX_AVG_VARIANCE = 0.48f;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /** Start and end guard: bar, space, bar. */
    public static final int[] START_END_PATTERN = {1, 1, 1};

    /** Bar widths of the digits 0-9 in the "odd" (L) encoding. */
    public static final int[][] L_PATTERNS = {
        {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
        {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };

    /** L_PATTERNS, then the "even" (G) encodings of 0-9 (the L widths reversed) at 10-19. */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];

    static {
        System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = L_PATTERNS[i - 10];
            int[] reversed = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversed[j] = widths[widths.length - j - 1];
            }
            L_AND_G_PATTERNS[i] = reversed;
        }
    }

    /** Reads the digits after the start guard into result; returns where the digits end. */
    public abstract int decodeMiddle(BitRow row, int[] startGuardRange, StringBuilder result) throws NotFoundException;

    public abstract BarcodeFormat getBarcodeFormat();

    /** Finds the end guard from endStart; returns its start and end. */
    public int[] decodeEnd(BitRow row, int endStart) throws NotFoundException {
        return findGuardPattern(row, endStart, false, START_END_PATTERN);
    }

    /** Whether the last digit of the string is the check digit of the others. */
    public boolean checkChecksum(String contents) throws FormatException {
        int length = contents.length();
        if (length == 0) {
            return false;
        }
        int check = Character.digit(contents.charAt(length - 1), 10);
        return standardChecksum(contents.subSequence(0, length - 1)) == check;
    }

    /**
     * The index in patterns of the digit whose bar widths start at rowOffset; the widths read are
     * left in counters.
     */
    public static int decodeDigit(BitRow row, int[] counters, int rowOffset, int[][] patterns)
            throws NotFoundException {
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return bestMatch;
    }

    /**
     * The start and end of the first run of bars from rowOffset matching pattern; whiteFirst
     * says whether the pattern starts with a space.
     */
    public static int[] findGuardPattern(BitRow row, int rowOffset, boolean whiteFirst, int[] pattern)
            throws NotFoundException {
        int[] counters = new int[pattern.length];
        int width = row.getSize();
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        return new int[] {patternStart, x};
                    }
                    // No match: slide the window on by one bar and one space.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /** Fills counters with the widths of the runs of alternating colour from start. */
    private static void recordPattern(BitRow row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        Arrays.fill(counters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        // The last run may end at the row's end.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * How far the widths read are from the pattern, as the mean difference per module; infinity
     * when one bar differs by more than maxIndividualVariance modules.
     */
    private static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < counters.length; x++) {
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = Math.abs(counters[x] - scaledPattern);
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    /** The check digit of the digits: three times the odd positions from the right, plus the rest. */
    private static int standardChecksum(CharSequence digits) throws FormatException {
        int length = digits.length();
        int sum = 0;
        for (int i = length - 1; i >= 0; i -= 2) {
            sum += digitAt(digits, i);
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            sum += digitAt(digits, i);
        }
        return (1000 - sum) % 10;
    }

    private static int digitAt(CharSequence digits, int i) throws FormatException {
        int digit = digits.charAt(i) - '0';
        if (digit < 0 || digit > 9) {
            throw FormatException.getFormatInstance();
        }
        return digit;
    }
}
