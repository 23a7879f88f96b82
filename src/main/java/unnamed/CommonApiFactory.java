/*
 * Creates the CommonApi client on ApiServiceFactory.getInstance(0) with ApiHostConfig's base URL;
 * getApi just calls createApi.
 */
package unnamed;

public final class CommonApiFactory {
    public CommonApiFactory() {
    }

    public static CommonApi createApi() {
        return ApiServiceFactory.getInstance(0).create(ApiHostConfig.getInstance().getBaseUrl(), CommonApi.class);
    }

    /** Same as {@link #createApi()}. */
    public static CommonApi getApi() {
        return createApi();
    }
}
