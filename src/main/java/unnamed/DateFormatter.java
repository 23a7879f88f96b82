package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates and times of the mock exams, as the screens show them. */
public final class DateFormatter {

    private DateFormatter() {
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** For example "5月20日". */
    public static String formatDate(long time) {
        return format("M月d日", time);
    }

    /** For example " 09:00". */
    public static String formatTime(long time) {
        return format(" HH:mm", time);
    }

    /** For example "5月20日 09:00-11:00", or with the end's date when it ends on another day. */
    public static String formatRange(long start, long end) {
        String endPattern = formatDate(start).equals(formatDate(end)) ? "HH:mm" : "M月d日 HH:mm";
        return format("M月d日 HH:mm", start) + "-" + format(endPattern, end);
    }

    public static String formatTimeRange(long start, long end) {
        return formatRange(start, end);
    }
}
