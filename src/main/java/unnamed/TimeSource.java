package unnamed;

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
}
