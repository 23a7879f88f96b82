package unnamed;

import android.os.SystemClock;

public abstract class TimeSource {
    public final static TimeSource DEFAULT = new TimeSource() {
        @Override
        public long getTimeMillis() {
            return ClockUtils.currentTimeMillis();
        }
    };

    /**
     * Always returns the shared DEFAULT, which reads ClockUtils.
     */
    public static TimeSource getInstance() {
        return DEFAULT;
    }

    public abstract long getTimeMillis();

    /** Milliseconds since boot, sleep included; not changed by setting the wall clock. */
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
