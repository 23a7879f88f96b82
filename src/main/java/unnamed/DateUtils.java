package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public final class DateUtils {

    /** Whether this time, in milliseconds, falls on today in the local time zone. */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** "HH:mm-HH:mm", the clock times of a span within a day. */
    public static String formatTimeRange(long start, long end) {
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return clock.format(new Date(start)) + "-" + clock.format(new Date(end));
    }
}
