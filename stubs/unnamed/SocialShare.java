/*
 * Stand-in for the QQ/WeChat social share SDK, which no Maven registry serves: it keeps the ids it
 * is given.
 */
package unnamed;

public final class SocialShare {

    private static String qqAppId;
    private static String wechatAppId;
    private static String appKey;
    private static int logoRes;

    private SocialShare() {
    }

    public static void init(String qqAppId, String wechatAppId, String appKey, int logoRes) {
        SocialShare.qqAppId = qqAppId;
        SocialShare.wechatAppId = wechatAppId;
        SocialShare.appKey = appKey;
        SocialShare.logoRes = logoRes;
    }
}
