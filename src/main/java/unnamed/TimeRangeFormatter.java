package unnamed;

/**
 * A time range as the lecture pages write it; {@link DateUtils#formatTimeRange} under another name.
 */
public final class TimeRangeFormatter {

    private TimeRangeFormatter() {
    }

    public static String formatRange(long start, long end) {
        return DateUtils.formatTimeRange(start, end);
    }
}
