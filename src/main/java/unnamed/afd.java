package unnamed;

/**
 * Time constants under their shrunk name: {@link #a} is the unset time (0 ms), before which a
 * class has not started.
 */
public final class afd {

    public static final long a = 0L;

    private afd() {
    }
}
