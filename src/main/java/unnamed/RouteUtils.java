package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Opens a page by its route or URL, saying where it was opened from. */
public final class RouteUtils {

    private RouteUtils() {
    }

    public static boolean open(Context context, String url, String from) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String path = TextUtils.isEmpty(from) ? url : UrlUtils.appendParameter(url, "from", from);
        return Router.getInstance().open(context, path);
    }
}
