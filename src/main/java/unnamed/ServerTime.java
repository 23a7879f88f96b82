package unnamed;

/** The server's clock, as the device clock shifted by the known offset between the two. */
public final class ServerTime {

    private static final ServerTime INSTANCE = new ServerTime();

    private volatile long timeOffset;

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    /** Server time minus device time, in milliseconds; 0 until the server's time is known. */
    public long getTimeOffset() {
        return timeOffset;
    }

    /** Keeps the offset learned from a server reply. */
    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis() + timeOffset;
    }
}
