package unnamed;

/**
 * A share callback that hands every event on to another one (which may be null); subclasses
 * override the events they add to.
 */
public class BaseShareCallback implements ShareItem.ShareCallback {

    public final ShareItem.ShareCallback delegate;

    public BaseShareCallback(ShareItem.ShareCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess() {
        if (delegate != null) {
            delegate.onSuccess();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (delegate != null) {
            delegate.onFailure(throwable);
        }
    }

    @Override
    public void onCancel() {
        if (delegate != null) {
            delegate.onCancel();
        }
    }

    @Override
    public void onUninstalled() {
        if (delegate != null) {
            delegate.onUninstalled();
        }
    }
}
