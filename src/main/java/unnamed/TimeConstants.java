package unnamed;

/**
 * Time constants: {@link #TIME_UNSET} is the unset time (0 ms), before which a class has not started.
 */
public final class TimeConstants {

    public static final long TIME_UNSET = 0L;

    private TimeConstants() {
    }
}
