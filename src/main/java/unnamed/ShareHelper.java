package unnamed;

import com.vallenix.android.module.share.ShareInfo;

/**
 * The older share helper of the question and paper pages: shares a link to WeChat (session or
 * moments), Weibo or another app through the channel items of
 * {@link com.vallenix.android.module.share.utils.ShareHelper}.
 */
public class ShareHelper {

    private static final int TIMELINE = 0;
    private static final int SESSION = 1;
    private static final int WEIBO = 4;
    private static final int OTHER = 5;

    public static void shareToSession(String jumpUrl, String imageUrl, String title, String description) {
        send(SESSION, info(title, description, null, jumpUrl, imageUrl));
    }

    public static void shareToTimeline(String jumpUrl, String imageUrl, String title, String description) {
        send(TIMELINE, info(title, description, null, jumpUrl, imageUrl));
    }

    public void shareWechat(String title, String text, String url) {
        send(SESSION, info(title, text, null, url, null));
    }

    public void shareWechatTimeline(String text, String url) {
        send(TIMELINE, info(text, null, null, url, null));
    }

    /** Weibo takes text, so the link follows the text in it. */
    public void shareWeibo(String text, String url, String title, String logoUrl) {
        send(WEIBO, info(title, null, text + " " + url, url, logoUrl));
    }

    public void shareOther(String text, String url, String title, String logoUrl) {
        send(OTHER, info(title, null, text + " " + url, url, logoUrl));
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
