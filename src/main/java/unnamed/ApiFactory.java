package unnamed;

/** Makes the app's Retrofit services; hands on to {@link ApiServiceFactory}. */
public final class ApiFactory {

    private static final ApiFactory INSTANCE = new ApiFactory();

    public static ApiFactory getInstance() {
        return INSTANCE;
    }

    /** A service of this interface against this base url. */
    public <T> T create(String baseUrl, Class<T> service) {
        return ApiServiceFactory.getInstance().create(baseUrl, service);
    }
}
