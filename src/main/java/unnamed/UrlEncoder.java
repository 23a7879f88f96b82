package unnamed;

import android.net.Uri;

/** Makes a URL safe to request: characters a URL may not hold are percent-encoded, its own marks kept. */
public final class UrlEncoder {

    private static final String ALLOWED = ":/?#[]@!$&'()*+,;=%~-._";

    private UrlEncoder() {
    }

    /** Null and "" come back as they are. */
    public static String encode(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return Uri.encode(url, ALLOWED);
    }
}
