package unnamed;

import android.graphics.Bitmap;

import com.vallenix.android.module.share.ShareInfo;

/**
 * The share of a captured screen on one channel of the share dialog: the bitmap, saved to a
 * file when the channel asks for it, is the share image.
 */
public class ShareCallback implements ShareItem.ShareContext {

    public final Object host;
    public final Bitmap bitmap;
    public final int channel;

    public ShareCallback(Object host, Bitmap bitmap, int channel) {
        this.host = host;
        this.bitmap = bitmap;
        this.channel = channel;
    }

    @Override
    public ShareInfo getShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(ImageSaver.save(bitmap));
        return shareInfo;
    }
}
