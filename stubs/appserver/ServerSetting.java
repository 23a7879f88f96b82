/*
 * Part of the stand-in for the app's own server (see AppServer): the setting that points the
 * app's hosts at it. Where the system property kuaiji.server holds a base URL, every request to
 * one of the app's hosts (those ending in ".example") goes there instead, path and query kept; a
 * websocket's upgrade goes to the PK socket's URL, in kuaiji.socket.
 */
package appserver;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class ServerSetting implements Interceptor {

    public static final String PROPERTY = "kuaiji.server";
    public static final String SOCKET_PROPERTY = "kuaiji.socket";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String server = System.getProperty("websocket".equals(chain.request().header("Upgrade")) ? SOCKET_PROPERTY : PROPERTY);
        HttpUrl url = chain.request().url();
        if (server == null || !url.host().endsWith(".example")) {
            return chain.proceed(chain.request());
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl moved = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(moved).build());
    }
}
