/*
 * Serves as ShareItem.ShareContext by returning the ShareInfo given at construction, unchanged;
 * despite the declared Exception, this method never throws.
 */
package unnamed;

import com.vallenix.android.module.share.ShareInfo;

public class ShareInfoProvider implements ShareItem.ShareContext {

    public final ShareHelper provider;
    public final ShareInfo shareInfo;

    public ShareInfoProvider(ShareHelper provider, ShareInfo shareInfo) {
        this.provider = provider;
        this.shareInfo = shareInfo;
    }

    @Override
    public ShareInfo getShareInfo() throws Exception {
        return shareInfo;
    }
}
