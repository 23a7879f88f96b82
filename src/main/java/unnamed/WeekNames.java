package unnamed;

/**
 * The short names of the days of the week, indexed as Calendar.DAY_OF_WEEK - 1 (0 is Sunday).
 */
public final class WeekNames {

    public static final String[] NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private WeekNames() {
    }
}
