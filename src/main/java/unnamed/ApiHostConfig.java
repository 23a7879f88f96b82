package unnamed;

/** Where the app's common APIs live: the app server's base URL for the current environment. */
public final class ApiHostConfig {

    private static final ApiHostConfig INSTANCE = new ApiHostConfig();

    public static ApiHostConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return Environment.getBaseUrl();
    }
}
