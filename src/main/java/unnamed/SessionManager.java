package unnamed;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookies the app's server has set (such as the session cookie "sess"), kept for the app's
 * requests and handed to the lecture engine with its ticket. An expired cookie is dropped.
 */
public final class SessionManager implements CookieJar {

    private static final SessionManager INSTANCE = new SessionManager();

    /** The cookies by domain, path and name. */
    private final Map<String, okhttp3.Cookie> cookies = new LinkedHashMap<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<okhttp3.Cookie> received) {
        for (okhttp3.Cookie cookie : received) {
            cookies.put(cookie.domain() + cookie.path() + "|" + cookie.name(), cookie);
        }
    }

    @Override
    public synchronized List<okhttp3.Cookie> loadForRequest(HttpUrl url) {
        dropExpired();
        List<okhttp3.Cookie> answer = new ArrayList<>();
        for (okhttp3.Cookie cookie : cookies.values()) {
            if (cookie.matches(url)) {
                answer.add(cookie);
            }
        }
        return answer;
    }

    /** The cookies still valid. */
    public synchronized List<Cookie> getCookies() {
        dropExpired();
        List<Cookie> answer = new ArrayList<>();
        for (okhttp3.Cookie cookie : cookies.values()) {
            BasicClientCookie copy = new BasicClientCookie(cookie.name(), cookie.value());
            copy.setDomain(cookie.domain());
            copy.setPath(cookie.path());
            copy.setSecure(cookie.secure());
            if (cookie.persistent()) {
                copy.setExpiryDate(new Date(cookie.expiresAt()));
            }
            answer.add(copy);
        }
        return answer;
    }

    private void dropExpired() {
        long now = System.currentTimeMillis();
        cookies.values().removeIf(cookie -> cookie.expiresAt() < now);
    }
}
