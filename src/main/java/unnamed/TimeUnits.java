package unnamed;

/**
 * Conversions between time units.
 */
public final class TimeUnits {

    private TimeUnits() {
    }

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
