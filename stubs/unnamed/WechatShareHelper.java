/*
 * Stand-in for the WeChat share SDK's helper, which no Maven registry serves: it hands the share to
 * WeChat's chat or moments screen through ShareSender, as the app's other WeChat shares do; a picture
 * as it is given, a web page as its title, description and link with its thumbnail (saved to the
 * cache) as the picture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class WechatShareHelper {

    private WechatShareHelper() {
    }

    public static void shareImageToSession(Uri image, String text) {
        new ShareSender().shareToWechat(text, image);
    }

    public static void shareWebPageToSession(String url, Bitmap thumb, String title, String description) {
        new ShareSender().shareToWechat(title + "\n" + description + " " + url, save(thumb));
    }

    public static void shareImageToTimeline(Uri image, String text) {
        new ShareSender().shareToWechatTimeline(text, image);
    }

    public static void shareWebPageToTimeline(String url, Bitmap thumb, String title, String description) {
        new ShareSender().shareToWechatTimeline(title + " " + url, save(thumb));
    }

    /** The thumbnail as a file in the cache; null when there is none or it can't be saved. */
    private static Uri save(Bitmap thumb) {
        if (thumb == null) {
            return null;
        }
        File file = new File(AppContextHolder.get().getCacheDir(), "wechat_share_thumb.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
