package unnamed;

/**
 * Another name of {@link ServerClock}, under which the server's time offset is set.
 */
public final class ServerTimeManager {

    private ServerTimeManager() {
    }

    public static ServerClock getInstance() {
        return ServerClock.getInstance();
    }
}
