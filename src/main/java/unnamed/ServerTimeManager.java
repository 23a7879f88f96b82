package unnamed;

/**
 * {@link ServerTime} under the name the exercise requests use.
 */
public final class ServerTimeManager {

    private ServerTimeManager() {
    }

    public static ServerTime getInstance() {
        return ServerTime.getInstance();
    }
}
