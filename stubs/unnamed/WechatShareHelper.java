/*
 * Stand-in for the WeChat share SDK's helper, which no Maven registry serves: WeChat is not on the
 * device here, so nothing is shared.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public final class WechatShareHelper {

    private WechatShareHelper() {
    }

    public static void shareImageToSession(Uri image, String text) {
    }

    public static void shareWebPageToSession(String url, Bitmap thumb, String title, String description) {
    }

    public static void shareImageToTimeline(Uri image, String text) {
    }

    public static void shareWebPageToTimeline(String url, Bitmap thumb, String title, String description) {
    }
}
