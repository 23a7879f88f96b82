package unnamed;

import android.app.Activity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.ShareInfo;

/**
 * The share helper (see {@link BaseShareHelper}) under the name a page uses when it gives its
 * content per channel through getShareObservable.
 */
public abstract class ShareTask extends BaseShareHelper {

    public ShareTask(Activity activity, DialogManager dialogManager, Callback callback, int[] channels) {
        super(activity, dialogManager, callback, channels);
    }

    /** What to share to this channel. */
    public abstract Observable<ShareInfo> getShareObservable(int channel);

    @Override
    public Observable<ShareInfo> loadShareInfo(int channel) {
        return getShareObservable(channel);
    }
}
