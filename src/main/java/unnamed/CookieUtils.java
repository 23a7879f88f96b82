package unnamed;

import java.util.List;

import okhttp3.Cookie;

/** Cookies as the value of a request's Cookie header. */
public final class CookieUtils {

    private CookieUtils() {
    }

    /** "name=value" of each cookie, joined by "; ". */
    public static String toHeader(List<Cookie> cookies) {
        StringBuilder header = new StringBuilder();
        for (Cookie cookie : cookies) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.name()).append('=').append(cookie.value());
        }
        return header.toString();
    }
}
