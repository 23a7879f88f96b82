/*
 * Formats millisecond timestamps for display with shared SimpleDateFormat patterns and
 * calendar-field checks in the device's default time zone. formatRelativeTime picks a form by age.
 * Within the hour it shows seconds or minutes ago; after that it shows today or yesterday with a
 * clock time, or else the full date and time. isToday and isYesterday match year, month and day
 * through diffField.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter2 {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    static {
        // 创建后未保留的格式
        new SimpleDateFormat("MM-dd HH:mm");
        new SimpleDateFormat("yyyy年MM月dd日");
    }

    public static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static final SimpleDateFormat dottedDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    /**
     * 返回中文日期和时间
     */
    public static String formatChineseDateTime(long timestamp) {
        return chineseDateTimeFormat.format(new Date(timestamp));
    }

    public static int diffField(Calendar cal1, Calendar cal2, int field) {
        // Plain difference of one field, e.g. DAY_OF_MONTH 5 minus 3 gives 2; it does not carry
        // across months, which is why callers also compare YEAR and MONTH.
        return cal1.get(field) - cal2.get(field);
    }

    public static boolean isToday(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        return diffField(cal, now, Calendar.YEAR) == 0
                && diffField(cal, now, Calendar.MONTH) == 0
                && diffField(cal, now, Calendar.DAY_OF_MONTH) == 0;
    }

    public static boolean isYesterday(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add carries into month and year, so on March 1 this lands on the last day of
        // February.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return diffField(cal, yesterday, Calendar.YEAR) == 0
                && diffField(cal, yesterday, Calendar.MONTH) == 0
                && diffField(cal, yesterday, Calendar.DAY_OF_MONTH) == 0;
    }

    public static String formatRelativeTime(long timestamp) {
        long delta = System.currentTimeMillis() - timestamp;
        // A future timestamp skips every relative form and shows the full date and time.
        if (delta < 0) {
            return dateTimeFormat.format(new Date(timestamp));
        }

        if (delta < 60000L) {
            // Integer division truncates: 59,999 ms gives "59秒前".
            return (delta / 1000) + "秒前";
        }

        if (delta < 3600000L) {
            // 3,599,999 ms gives "59分钟前"; an hour or more falls through to the calendar checks.
            return (delta / 60000) + "分钟前";
        }

        // Reached only at an hour or more, e.g. two hours after a 08:00 timestamp on the same day
        // gives "今天 08:00".
        if (isToday(timestamp)) {
            return "今天 " + timeFormat.format(new Date(timestamp));
        } else if (isYesterday(timestamp)) {
            return "昨天 " + timeFormat.format(new Date(timestamp));
        } else {
            return dateTimeFormat.format(new Date(timestamp));
        }
    }

    /**
     * 返回 yyyy.MM.dd HH:mm 格式的时间
     */
    public static String formatDottedDateTime(long timestamp) {
        return dottedDateTimeFormat.format(new Date(timestamp));
    }

}
