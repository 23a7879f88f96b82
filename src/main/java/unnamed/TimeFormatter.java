package unnamed;

import androidx.annotation.RestrictTo;

import java.io.PrintWriter;

/**
 * Utility class for formatting elapsed time in milliseconds into a human-readable string in a
 * consistent format.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class TimeFormatter {

    // The buffer never gets trimmed; it keeps the largest size that was needed.
    public static final Object lock = new Object();
    /**
     * Shared by all callers. Touch it only while holding lock, since formatTimeToBuffer may
     * replace it.
     */
    public static char[] buffer = new char[24];

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static void printTimeDelta(long now, long previousTime, PrintWriter pw) {
        // A now of 0 is treated as unset and prints "--" instead of a delta.
        if (now == 0) {
            pw.print("--");
        } else {
            printTimeInternal(now - previousTime, pw, 0);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static void printTime(long timeMillis, PrintWriter pw) {
        printTimeInternal(timeMillis, pw, 0);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static void printTimeInternal(long timeMillis, PrintWriter pw, int fieldLen) {
        synchronized (lock) {
            // The String is built inside the lock because the next caller overwrites the buffer.
            int len = formatTimeToBuffer(timeMillis, fieldLen);
            pw.print(new String(buffer, 0, len));
        }
    }

    public static int formatTimeToBuffer(long timeMillis, int fieldLen) {
        // Ensure that the buffer is large enough as a precondition.
        if (buffer.length < fieldLen)
            buffer = new char[fieldLen];
        final char[] output = buffer;
        // Special case: Not in the past or the future.  0ms
        if (timeMillis == 0) {
            int pos = fieldLen - 1;
            while (pos > 0) output[pos--] = ' ';
            output[0] = '0';
            return 1;
        }
        // Figure out the sign of the input time.
        int sign;
        long timeMillisAbs;
        if (timeMillis > 0) {
            sign = '+';
            timeMillisAbs = timeMillis;
        } else {
            sign = '-';
            timeMillisAbs = -timeMillis;
        }
        final int[] out = new int[5];
        out[0] = (int) (timeMillisAbs % 1000);
        // Example: 3723004 ms gives 4 ms and 3723 s. The steps below split the seconds into 1 h, 2
        // m and 3 s.
        int rawSeconds = (int) Math.floor(timeMillisAbs / 1000L);
        // Process units.
        out[1] = 0; // days
        out[2] = 0; // hours
        out[3] = 0; // mins
        out[4] = rawSeconds; // secs
        // Days, without a week limit
        if (out[4] >= 86400) {
            out[1] = out[4] / 86400;
            out[4] -= out[1] * 86400;
        }
        if (out[4] >= 3600) {
            // hours
            out[2] = out[4] / 3600;
            out[4] -= out[2] * 3600;
        }
        if (out[4] >= 60) {
            // mins
            out[3] = out[4] / 60;
            out[4] -= out[3] * 60;
        }

        int pos = 0;
        int unitDigit;
        // Only a non-zero fieldLen pads. leading counts the characters after the sign, and the
        // loop pads with spaces so that sign and digits fill fieldLen.
        if (fieldLen != 0) {
            final int START_DIGIT = 1;
            int leading = computeUnitLength(out[1], START_DIGIT, false, 0);
            leading += computeUnitLength(out[2], START_DIGIT, leading > 0, 2);
            leading += computeUnitLength(out[3], START_DIGIT, leading > 0, 2);
            leading += computeUnitLength(out[4], START_DIGIT, leading > 0, 2);
            leading += computeUnitLength(out[0], 2, true, (leading > 0) ? 3 : 0);

            for (int i = (leading + 1); i < fieldLen; i++) {
                output[pos++] = ' ';
            }
        }
        // With fieldLen 0 the example prints "+1h2m3s4ms". Zero units before the first non-zero
        // one are left out.
        output[pos++] = (char) sign;
        int start = pos;

        boolean zeroPad = (fieldLen != 0);
        unitDigit = zeroPad ? 2 : 0;
        pos = appendUnit(output, out[1], 'd', pos, /*always=*/false, 0);
        pos = appendUnit(output, out[2], 'h', pos, pos != start, unitDigit);
        pos = appendUnit(output, out[3], 'm', pos, pos != start, unitDigit);
        pos = appendUnit(output, out[4], 's', pos, pos != start, unitDigit);

        // Milliseconds are zero-padded to three digits only when a larger unit was printed.
        unitDigit = zeroPad && pos != start ? 3 : 0;
        pos = appendUnit(output, out[0], 'm', pos, true, unitDigit);
        output[pos++] = 's';

        return pos;
    }


    // Computes the string length of a unit value
    public static int computeUnitLength(int unitMu,
                                  int curLen,
                                  boolean always,
                                  int  digits) {
        if (unitMu > 99 || (always && digits >= 3)) {
            return curLen + 3;
        } else if (unitMu > 9 || (always && digits >= 2)) {
            return curLen + 2;
        } else if (always || unitMu > 0) {
            return curLen + 1;
        } else {
            // Returns 0, not curLen, for a skipped unit, so a zero leading unit adds no width.
            return 0;
        }
    }


    // Add the unit value and its character to the array
    public static int appendUnit(char[] charArray,
                                  int unitMu,
                                  char unit,
                                  int curLen,
                                  boolean always,
                                  int digits) {
        // fill charArray when always is true or value > 0
        if (always || unitMu > 0) {
            boolean pad = false;
            // A hundreds digit forces the tens digit, so 105 prints as "105", not "15".
            if ((always && digits >= 3) || unitMu > 99) {
                int h = unitMu / 100;
                charArray[curLen++] = (char) (h + '0');
                unitMu -= h * 100;
                pad = true;
            }

            if ((always && digits >= 2) || unitMu > 9 || pad) {
                int h = unitMu / 10;
                charArray[curLen++] = (char) (h + '0');
                unitMu -= h * 10;
            }

            charArray[curLen++] = (char) (unitMu + '0');
            charArray[curLen++] = unit;
        }
        return curLen;
    }

    /** A play time in milliseconds as "mm:ss", or "H:mm:ss" from an hour on. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            return String.format(java.util.Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(java.util.Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** As {@link #formatDuration(long)}; with withHours the hours are always shown, "HH:mm:ss". */
    public static String formatDuration(long millis, boolean withHours) {
        long seconds = Math.max(0, millis) / 1000;
        if (!withHours) {
            return formatDuration(millis);
        }
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The same as {@link #formatDuration(long)}. */
    public static String format(long millis) {
        return formatDuration(millis);
    }

    /** A play position in milliseconds, as {@link #formatDuration(long)}. */
    public static String formatTime(int millis) {
        return formatDuration(millis);
    }

    /** The clock times of a span within a day, "HH:mm-HH:mm" (as the lecture pages write it). */
    public static String formatRange(long start, long end) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        return format.format(new java.util.Date(start)) + "-" + format.format(new java.util.Date(end));
    }
}
