package unnamed;

import android.widget.Toast;

/**
 * Makes the plain share callback of a page: it tells the user when a share failed.
 */
public final class ShareCallbackFactory {

    private ShareCallbackFactory() {
    }

    public static ShareItem.ShareCallback create() {
        return new BaseShareCallback(null) {
            @Override
            public void onFailure(Throwable throwable) {
                Toast.makeText(ShareItem.context(), "分享失败", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
