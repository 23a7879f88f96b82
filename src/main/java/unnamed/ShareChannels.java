package unnamed;

/**
 * Channel lists for share dialogs (channel numbers as in
 * {@link com.vallenix.android.module.share.utils.ShareHelper}).
 */
public final class ShareChannels {

    /** WeChat moments, WeChat, QQ, QQ zone, Weibo. */
    public static final int[] DEFAULT = {0, 1, 2, 3, 4};
    /** The card pages list WeChat first. */
    public static final int[] CHANNELS = {1, 0, 2, 3, 4};

    private ShareChannels() {
    }
}
