package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import appserver.ServerSetting;

/** The app's HTTP clients: all send the app's hosts where {@link ServerSetting} says. */
public final class HttpClientFactory {

    private static final HttpClientFactory INSTANCE = new HttpClientFactory();

    private final OkHttpClient client = newBuilder().build();

    public static HttpClientFactory getInstance() {
        return INSTANCE;
    }

    /** A builder of a client like the shared one, to change its timeouts. */
    public static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ServerSetting());
    }

    /** The shared client. */
    public OkHttpClient getClient() {
        return client;
    }
}
