package unnamed;

import com.vallenix.android.module.share.ShareInfo;

/**
 * The share of the PK home on one channel of the share dialog: the share image made before the
 * dialog opened, the same on every channel.
 */
public class PkSharePanel implements ShareItem.ShareContext {

    public final Object host;
    public final int channel;
    public final ShareInfo shareInfo;

    public PkSharePanel(Object host, int channel, ShareInfo shareInfo) {
        this.host = host;
        this.channel = channel;
        this.shareInfo = shareInfo;
    }

    @Override
    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
