/*
 * Maps feed page ids and numeric feed type codes to fixed Chinese display labels. Both methods
 * return an empty string for input they do not recognise.
 */
package unnamed;

import android.text.TextUtils;

public class FeedsLabelUtils {
    public static String getFeedsLabel(String pageId) {
        // TextUtils.isEmpty covers both null and "", so the switch below never receives a null
        // string.
        if (TextUtils.isEmpty(pageId)) {
            return "";
        }
        switch (pageId) {
            case "vallenix.feeds.main":
                return "推荐";
            case "vallenix.feeds.zhaokao":
                return "招考";
            case "vallenix.feeds.zixun":
                return "干货";
            case "vallenix.feeds.quanzi":
                return "圈子";
            // Both follow-feed page ids, for users and for sources, share the same label.
            case "vallenix.feeds.follow.user.dongtai":
            case "vallenix.feeds.follow.source.dongtai":
                return "关注";
            case "vallenix.feeds.experience":
                return "备考经验";
            case "vallenix.feeds.topic.hotquerylist":
                return "热搜";
            case "vallenix.feeds.topic.detail":
                return "话题";
            default:
                return "";
        }
    }

    /**
     * Type codes 0 to 5 and 100 have labels, and every other int gives "". Example: 4 falls
     * through the first four checks and returns "问答", and 100 returns "备考经验".
     */
    public static String getTypeLabel(int type) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type != 5) {
                                if (type != 100) {
                                    return "";
                                }
                                return "备考经验";
                            }
                            return "招考";
                        }
                        return "问答";
                    }
                    return "关注";
                }
                return "圈子";
            }
            return "干货";
        }
        return "推荐";
    }
}
