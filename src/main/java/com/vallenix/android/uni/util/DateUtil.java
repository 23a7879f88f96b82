package com.vallenix.android.uni.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date and the current time as the log files write them.
 */
public class DateUtil {

    /** Today, e.g. "2024-03-01": the log files are named by it. */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Now, e.g. "2024-03-01 08:30:00": each log line starts with it. */
    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
