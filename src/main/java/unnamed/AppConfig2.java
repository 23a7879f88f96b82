package unnamed;

/**
 * The API host with its scheme, as {@link StringEncoder} gives it.
 */
public final class AppConfig2 {

    public static String getApiHost() {
        return StringEncoder.getApiHost();
    }
}
