package unnamed;

/**
 * A time range as the lecture pages write it; {@link TimeUtils#formatTimeRange} under another name.
 */
public final class TimeRangeFormatter {

    private TimeRangeFormatter() {
    }

    public static String formatRange(long start, long end) {
        return TimeUtils.formatTimeRange(start, end);
    }
}
