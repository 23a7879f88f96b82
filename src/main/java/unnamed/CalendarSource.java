/*
 * Holds an optional instant and an optional time zone and turns them into a Calendar on demand. A
 * null instant means the current time and a null zone means the system default, so EMPTY yields
 * the current time in the default zone.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarSource {
    public static final CalendarSource EMPTY = new CalendarSource(null, null);

    @Nullable
    public final Long timeMillis;
    @Nullable
    public final TimeZone timeZone;

    public CalendarSource(@Nullable Long timeMillis, @Nullable TimeZone timeZone) {
        this.timeMillis = timeMillis;
        this.timeZone = timeZone;
    }

    public static CalendarSource empty() {
        return EMPTY;
    }

    /**
     * @see #createCalendarIn(TimeZone)
     */
    public Calendar createCalendar() {
        // The stored zone may be null, in which case createCalendarIn falls back to the default
        // zone.
        return createCalendarIn(timeZone);
    }

    /**
     * 用{@link #timeMillis}和本方法指定的{@link TimeZone}初始化创建{@link Calendar}。
     * 如果本方法指定的{@link TimeZone}为null，使用系统默认的{@link TimeZone}；
     * 如果 {@link #timeMillis}为null，被创建的{@link Calendar}设置为当前时间。
     *
     * @param timeZone null or 指定的{@link TimeZone}
     * @return {@link Calendar}实例
     */
    public Calendar createCalendarIn(@Nullable TimeZone timeZone) {
        final Calendar calendar = (timeZone == null)
                ? Calendar.getInstance()
                : Calendar.getInstance(timeZone);
        // Without a stored instant, the calendar keeps the current time that getInstance gave it.
        if (timeMillis != null) {
            calendar.setTimeInMillis(timeMillis);
        }
        return calendar;
    }
}
