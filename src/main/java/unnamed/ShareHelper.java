package unnamed;

import com.vallenix.android.module.share.ShareInfo;

/**
 * The older share helper of the question and paper pages: shares a picture's link to WeChat
 * (session or moments) through the channel items of
 * {@link com.vallenix.android.module.share.utils.ShareHelper}, or a text with its link to WeChat's
 * screens or to the Weibo or other screen picked in the share dialog through {@link ShareSender}.
 */
public class ShareHelper {

    private static final int TIMELINE = 0;
    private static final int SESSION = 1;

    public static void shareToSession(String jumpUrl, String imageUrl, String title, String description) {
        send(SESSION, info(title, description, null, jumpUrl, imageUrl));
    }

    public static void shareToTimeline(String jumpUrl, String imageUrl, String title, String description) {
        send(TIMELINE, info(title, description, null, jumpUrl, imageUrl));
    }

    public void shareWechat(String title, String text, String url) {
        new ShareSender().shareToWechat(title, text, url);
    }

    public void shareWechatTimeline(String text, String url) {
        new ShareSender().shareToWechatTimeline(text, url);
    }

    /** The text and its link to the app and screen picked in the share dialog (ShareSender's). */
    public void shareWeibo(String text, String url, String packageName, String activityName) {
        new ShareSender().shareToWeibo(text, url, packageName, activityName);
    }

    public void shareOther(String text, String url, String packageName, String activityName) {
        new ShareSender().shareToOther(text, url, packageName, activityName);
    }

    private static ShareInfo info(String title, String description, String text, String jumpUrl, String imageUrl) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setDescription(description);
        shareInfo.setText(text);
        shareInfo.setJumpUrl(jumpUrl);
        shareInfo.setImageUrl(imageUrl);
        return shareInfo;
    }

    private static void send(int channel, ShareInfo shareInfo) {
        com.vallenix.android.module.share.utils.ShareHelper
                .getShareItem(channel, () -> shareInfo)
                .share(null, channel, null);
    }
}
