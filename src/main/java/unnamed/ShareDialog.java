/*
 * Makes each channel entry of the module's share panel build its ShareInfo only when tapped,
 * through createShare on the io scheduler, with the progress view shown meanwhile. Back on the
 * main thread, a made ShareInfo is shared through the channel's share item, and an error goes to
 * the share callback's onFailure. Subclasses give the content by overriding createShare, and the
 * width given at construction sizes the window in onCreate.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.share.ShareInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A share panel of a given width whose ShareInfo is made per channel by {@link #createShare}
 * when an entry is tapped; the progress view shows while it is made.
 */
public class ShareDialog extends com.vallenix.android.module.share.ShareDialog {

    public final int width;

    public ShareDialog(Activity activity, DialogManager dialogManager, ShareItem.ShareCallback shareCallback,
                       int[] channels, int width) {
        super(activity, dialogManager, null, shareCallback, null, channels);
        this.width = width;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A width of zero or less keeps the layout the parent dialog set, and the window check
        // guards a dialog that has none yet.
        if (getWindow() != null && width > 0) {
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The ShareInfo for channel; none by default. */
    public Observable<ShareInfo> createShare(int channel) {
        // With this default, every tap ends in onFailure; with ShareCallbackFactory's callback,
        // that is its failure toast.
        return Observable.error(new IllegalStateException("nothing to share"));
    }

    @Override
    public void bindAppView(View appView, final int channel) {
        super.bindAppView(appView, channel);
        // Set after super.bindAppView, so this listener replaces any click listener the parent put
        // on the icon.
        appView.findViewById(com.vallenix.android.module.share.R.id.share_app_icon).setOnClickListener(v -> {
            playPressAnimation(v);
            progressView.setVisibility(View.VISIBLE);
            createShare(channel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shareInfo -> {
                        progressView.setVisibility(View.GONE);
                        // Wrapping the made ShareInfo means the item's own load just hands it back
                        // instead of asking again.
                        createShareItem(channel, new ShareInfoContext(this, shareInfo))
                                .share(getShareParams(channel), channel, shareCallback);
                    }, error -> {
                        // The progress view is hidden on both outcomes, so a failure never leaves
                        // it showing.
                        progressView.setVisibility(View.GONE);
                        shareCallback.onFailure(error);
                    });
        });
    }
}
