package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Shares a text with its link (or with a picture) through the share screens of other apps: WeChat's
 * chat or moments screen, or the app and screen that the user picked in the share dialog.
 */
public class ShareSender {

    private static final String WECHAT = "com.tencent.mm";

    public void shareToWechat(String title, String text, String url) {
        send(title + "\n" + text + " " + url, WECHAT, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public void shareToWechatTimeline(String text, String url) {
        send(text + " " + url, WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    /** The text and the picture (none when null) to WeChat's chat screen. */
    public void shareToWechat(String text, Uri picture) {
        send(text, picture, WECHAT, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /** The text and the picture (none when null) to WeChat's moments screen. */
    public void shareToWechatTimeline(String text, Uri picture) {
        send(text, picture, WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    public void shareToWeibo(String text, String url, String packageName, String activityName) {
        send(text + " " + url, packageName, activityName);
    }

    public void shareToOther(String text, String url, String packageName, String activityName) {
        send(text + " " + url, packageName, activityName);
    }

    private static void send(String text, String packageName, String activityName) {
        send(text, null, packageName, activityName);
    }

    private static void send(String text, Uri picture, String packageName, String activityName) {
        Context context = AppContextHolder.get();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(picture == null ? "text/plain" : "image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (picture != null) {
            intent.putExtra(Intent.EXTRA_STREAM, UriConverter.toShared(context, picture));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setComponent(new ComponentName(packageName, activityName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
