/*
 * Forwards each share event unchanged to a delegate; with a null delegate every event is ignored.
 */
package unnamed;

import com.vallenix.android.module.share.ShareInfo;

/**
 * A share callback that hands every event on to another one (which may be null); subclasses
 * override the events they add to.
 */
public class BaseShareCallback implements ShareItem.ShareCallback {

    /**
     * A subclass that overrides an event without calling super stops that event from reaching this
     * delegate.
     */
    public final ShareItem.ShareCallback delegate;

    public BaseShareCallback(ShareItem.ShareCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStart(int channel, String message) {
        if (delegate != null) {
            delegate.onStart(channel, message);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (delegate != null) {
            delegate.onFailure(throwable);
        }
    }

    @Override
    public void onUninstalled() {
        if (delegate != null) {
            delegate.onUninstalled();
        }
    }

    @Override
    public void onSuccess(ShareInfo shareInfo) {
        if (delegate != null) {
            delegate.onSuccess(shareInfo);
        }
    }

    @Override
    public void onError(ShareInfo shareInfo, Throwable throwable) {
        if (delegate != null) {
            delegate.onError(shareInfo, throwable);
        }
    }

    @Override
    public void onCancel(ShareInfo shareInfo) {
        if (delegate != null) {
            delegate.onCancel(shareInfo);
        }
    }

    @Override
    public void onDone(ShareInfo shareInfo) {
        if (delegate != null) {
            delegate.onDone(shareInfo);
        }
    }
}
