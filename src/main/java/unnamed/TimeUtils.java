package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates, times and durations for display, in the device's time zone. */
public final class TimeUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String CALENDAR_DATE =
            "com.vallenix.android.uni.feature.interviewTraining.activity.WeeklyIntenviewEnrollActivity$CalendarDate";

    private TimeUtils() {
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    /** "HH:mm" for a time today, "yyyy-MM-dd HH:mm" for any other day. */
    public static String formatTime(long time) {
        return isSameDay(time, System.currentTimeMillis()) ? format("HH:mm", time) : format("yyyy-MM-dd HH:mm", time);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** "M月d日". */
    public static String formatDateLabel(long time) {
        return format("M月d日", time);
    }

    /** "HH:mm-HH:mm", the clock times of a span within a day. */
    public static String formatTimeRange(long start, long end) {
        return DateUtils.formatTimeRange(start, end);
    }

    /** "M月d日-M月d日", the days of a span. */
    public static String formatDateRange(long start, long end) {
        return formatDateLabel(start) + "-" + formatDateLabel(end);
    }

    /** "yyyy-MM-dd HH:mm-HH:mm" for a span within a day, otherwise both ends in full. */
    public static String formatPeriod(long start, long end) {
        if (isSameDay(start, end)) {
            return formatDateTime(start) + "-" + format("HH:mm", end);
        }
        return formatDateTime(start) + " - " + formatDateTime(end);
    }

    /** A count-down under a day as "HH:mm:ss". */
    public static String formatShortDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A long span as "d天h小时m分". */
    public static String formatLongDuration(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        return String.format(Locale.CHINA, "%d天%d小时%d分", minutes / (24 * 60), minutes / 60 % 24, minutes % 60);
    }

    public static boolean isSameDay(long a, long b) {
        Calendar ca = calendar(a);
        Calendar cb = calendar(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** Local midnight at the start of the day of the time. */
    public static long getStartOfDay(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The last millisecond of the day of the time. */
    public static long getEndOfDay(long time) {
        return getStartOfDay(time) + DAY_MILLIS - 1;
    }

    /** Same as {@link #getStartOfDay}. */
    public static long floorToDay(long time) {
        return getStartOfDay(time);
    }

    /** 1 for Monday through 7 for Sunday. */
    public static int getDayOfWeek(long time) {
        int day = calendar(time).get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /** Today's week's day (1 Monday through 7 Sunday), at the current clock time. */
    public static Calendar getWeekDayCalendar(int dayOfWeek) {
        Calendar c = Calendar.getInstance();
        int today = getDayOfWeek(c.getTimeInMillis());
        c.add(Calendar.DAY_OF_MONTH, dayOfWeek - today);
        return c;
    }

    /**
     * The year, zero-based month and day of the month of the time, as the interview enrolment
     * screen's {@code WeeklyIntenviewEnrollActivity.CalendarDate}. That class is made by name, so
     * that these helpers, which most screens use, do not wait for the interview screen to build.
     */
    @SuppressWarnings("unchecked")
    public static <D> D toCalendarDate(long time) {
        Calendar c = calendar(time);
        try {
            return (D) Class.forName(CALENDAR_DATE).getConstructor(int.class, int.class, int.class)
                    .newInstance(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + CALENDAR_DATE, e);
        }
    }
}
