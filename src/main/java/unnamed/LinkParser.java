package unnamed;

import android.text.TextUtils;

/** Turns a link into the route key it names, and hands the route on once it is known. */
public final class LinkParser {

    /** Hears the resolved route; answers whether it opened it. */
    public interface Callback {
        Boolean onResolved(String route);
    }

    private LinkParser() {
    }

    /** The link without surrounding spaces; null for null. */
    public static String parseKey(String url) {
        return url == null ? null : url.trim();
    }

    /** Calls back with the route for a key that is not empty; an empty key resolves to nothing. */
    public static boolean resolve(String key, Callback callback) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return Boolean.TRUE.equals(callback.onResolved(key));
    }
}
