package unnamed;

/**
 * The time the mock exam screens compare with start and end times: the device clock, corrected by
 * the offset to the server's clock once one is known.
 */
public class TimeService {

    private static TimeService instance;

    private volatile long offset;

    public static synchronized TimeService getInstance() {
        if (instance == null) {
            instance = new TimeService();
        }
        return instance;
    }

    /** Takes the server's time, so that {@link #currentTime()} follows its clock. */
    public void setServerTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    /** The current time in milliseconds. */
    public long currentTime() {
        return System.currentTimeMillis() + offset;
    }
}
