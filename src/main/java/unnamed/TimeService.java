package unnamed;

/** The time the mock exam screens compare with start and end times. */
public class TimeService {

    private static TimeService instance;

    public static synchronized TimeService getInstance() {
        if (instance == null) {
            instance = new TimeService();
        }
        return instance;
    }

    /** The current time in milliseconds. */
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
