package unnamed;

/**
 * Time constants: {@link #a} is the unset time (0 ms), before which a class has not started.
 */
public final class TimeConstants {

    public static final long a = 0L;

    private TimeConstants() {
    }
}
