package unnamed;

import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookies the server set for the app (its session among them), kept while the app runs and
 * sent back with the app's requests to the hosts they belong to.
 */
public final class CookieStoreHolder implements CookieJar {

    private static final CookieStoreHolder INSTANCE = new CookieStoreHolder();

    /** By domain, path and name: a newer cookie replaces an older one of the same key. */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static CookieStoreHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            String key = cookie.domain() + cookie.path() + ";" + cookie.name();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
            } else {
                cookies.put(key, cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /** The cookies kept, in the form of the Apache HTTP classes. */
    public synchronized List<org.apache.http.cookie.Cookie> getCookies() {
        List<org.apache.http.cookie.Cookie> list = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            BasicClientCookie copy = new BasicClientCookie(cookie.name(), cookie.value());
            copy.setDomain(cookie.domain());
            copy.setPath(cookie.path());
            list.add(copy);
        }
        return list;
    }
}
