package unnamed;

/**
 * A lecture's span as the lecture pages write it, from its first to its last day: {@link TimeUtils#formatDateRange}.
 */
public final class TimeRangeFormatter {

    private TimeRangeFormatter() {
    }

    public static String formatRange(long start, long end) {
        return TimeUtils.formatDateRange(start, end);
    }
}
