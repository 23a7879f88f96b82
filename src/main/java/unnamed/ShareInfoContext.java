/*
 * Hands an already-made ShareInfo back to ShareItem.share without loading anything; ShareDialog
 * makes one for each tapped channel.
 */
package unnamed;

import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.module.share.ShareInfo;

/**
 * Gives the ShareInfo that a share dialog has already loaded.
 */
public class ShareInfoContext implements ShareItem.ShareContext {

    public final ShareDialog dialog;
    public final ShareInfo shareInfo;

    public ShareInfoContext(ShareDialog dialog, ShareInfo shareInfo) {
        this.dialog = dialog;
        this.shareInfo = shareInfo;
    }

    /**
     * A null value here makes ShareItem.share report a failure.
     */
    @Override
    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
