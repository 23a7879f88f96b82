package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The id of a share made on the server as it stands in a share link: URL-safe Base64, without
 * padding or line breaks.
 */
public final class ShareIdEncoder {

    private ShareIdEncoder() {
    }

    public static String encode(String sharedId) {
        return Base64.encodeToString(sharedId.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
