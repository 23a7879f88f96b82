package unnamed;

public final class BaseUrlApiFactory {

    public static RemoteConfigApi createApi() {
        // Builds the RemoteConfigApi client from AppConfig2's host with a trailing slash added.
        return ApiServiceFactory.getDefault().create(AppConfig2.getApiHost() + "/", RemoteConfigApi.class);
    }
}
