package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.vallenix.android.module.share.ShareInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One entry of a share dialog: it gets its ShareInfo from its context off the main thread, then
 * shares it in {@link #onShare}. What happens is told to a {@link ShareCallback}.
 */
public abstract class ShareItem {

    /** Gives the ShareInfo to share; it may load it and may answer null when it has none. */
    public interface ShareContext {
        ShareInfo getShareInfo() throws Exception;
    }

    /**
     * Hears a share: its start (the ShareInfo is being made), a failure to make it, a missing app,
     * and how the sending of the ShareInfo ended (success, error or cancel, then done). Every
     * method does nothing unless overridden.
     */
    public interface ShareCallback {
        default void onStart(int channel, String message) {
        }

        /** The ShareInfo could not be made. */
        default void onFailure(Throwable throwable) {
        }

        /** The app of the channel is not installed. */
        default void onUninstalled() {
        }

        default void onSuccess(ShareInfo shareInfo) {
        }

        default void onError(ShareInfo shareInfo, Throwable throwable) {
        }

        default void onCancel(ShareInfo shareInfo) {
        }

        /** The sending ended, whichever way. */
        default void onDone(ShareInfo shareInfo) {
        }
    }

    public final ShareContext shareContext;
    /** The params and channel of the share in progress, for onShare. */
    public Bundle params;
    public int channel;

    public ShareItem(ShareContext shareContext) {
        this.shareContext = shareContext;
    }

    public abstract void onShare(ShareInfo shareInfo, ShareCallback callback);

    public boolean isVisible() {
        return true;
    }

    /**
     * Loads the ShareInfo on the io scheduler and shares it on the main thread; params (may be
     * null) go to the share with it. A missing context or ShareInfo, or a failed load, is a failure.
     */
    public void share(final Bundle params, final int channel, final ShareCallback callback) {
        if (shareContext == null) {
            notifyFailure(callback, new IllegalStateException("no share context"));
            return;
        }
        if (callback != null) {
            callback.onStart(channel, "");
        }
        Single.fromCallable(() -> {
            ShareInfo shareInfo = shareContext.getShareInfo();
            if (shareInfo == null) {
                throw new IllegalStateException("no share info");
            }
            return shareInfo;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareInfo -> {
                    this.params = params;
                    this.channel = channel;
                    onShare(shareInfo, callback);
                }, error -> notifyFailure(callback, error));
    }

    public static Context context() {
        return ActivityHolder.getInstance().getActivity() != null
                ? ActivityHolder.getInstance().getActivity()
                : ActivityHolder.getInstance().getApplication();
    }

    private static void notifyFailure(ShareCallback callback, Throwable error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
