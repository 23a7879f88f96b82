package unnamed;

/** The app's logger: hands on to {@link Logger#DEFAULT}. */
public final class LogHelper {
    private LogHelper() {
    }

    public static Logger getInstance() {
        return Logger.DEFAULT;
    }
}
