package unnamed;

/** The base URL of the app's API server; hands on to {@link Environment}. */
public final class ApiHosts {

    private ApiHosts() {
    }

    public static String getBaseUrl() {
        return Environment.getBaseUrl();
    }
}
