package unnamed;

/**
 * The server's current time, as {@link ServerTime} keeps it.
 */
public final class ServerTimeLogic {

    private static final ServerTimeLogic INSTANCE = new ServerTimeLogic();

    private ServerTimeLogic() {
    }

    public static ServerTimeLogic getInstance() {
        return INSTANCE;
    }

    /** The server's time now, in milliseconds. */
    public long getCurrentTime() {
        return ServerTime.getInstance().currentTimeMillis();
    }
}
