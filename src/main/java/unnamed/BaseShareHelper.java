package unnamed;

import android.app.Activity;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.ShareDialog;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.utils.ShareHelper;

/**
 * Shares what a page makes for the channel the user picks: show opens the share dialog with the
 * given channels, and the chosen channel's content comes from loadShareInfo when the share starts.
 */
public abstract class BaseShareHelper {
    public final Activity activity;
    public final DialogManager dialogManager;
    /** Told the chosen channel before its content loads; may be null. */
    public final Callback callback;
    public final int[] channels;

    public BaseShareHelper(Activity activity, DialogManager dialogManager, Callback callback, int[] channels) {
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.callback = callback;
        this.channels = channels;
    }

    /** What to share to this channel. */
    public abstract Observable<ShareInfo> loadShareInfo(int channel);

    /** Opens the share dialog. */
    public void show(boolean canceledOnTouchOutside) {
        Callback<Integer, ShareItem.ShareContext> provider = channel -> {
            if (callback != null) {
                callback.apply(channel);
            }
            return ShareHelper.buildShareContext(() -> loadShareInfo(channel).blockingFirst(), channel);
        };
        new ShareDialog(activity, dialogManager, provider, channels).show(canceledOnTouchOutside);
    }
}
