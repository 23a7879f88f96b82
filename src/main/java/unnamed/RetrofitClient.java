package unnamed;

/**
 * The Retrofit service factory under another name; hands on to {@link ApiServiceFactory}.
 */
public final class RetrofitClient {

    private RetrofitClient() {
    }

    public static ApiServiceFactory getInstance() {
        return ApiServiceFactory.getInstance();
    }
}
