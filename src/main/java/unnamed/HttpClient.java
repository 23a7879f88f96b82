package unnamed;

import org.apache.http.cookie.Cookie;

import java.util.List;

/**
 * The app's HTTP client as the live page knows it: its cookies are those of {@link SessionManager}.
 */
public final class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public List<Cookie> getCookies() {
        return SessionManager.getInstance().getCookies();
    }
}
