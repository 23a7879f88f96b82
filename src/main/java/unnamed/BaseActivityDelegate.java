package unnamed;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;

/**
 * What a page hands part of its lifecycle to: it names its page (as an activity and as a host),
 * hears the page's create and destroy, and tells whether the page is finished. On destroy it
 * lets go of what it holds through {@link #release()}.
 */
public abstract class BaseActivityDelegate {

    public abstract FbActivity getActivity();

    public abstract ActivityHost getHost();

    public abstract void onCreate(Bundle bundle);

    public abstract boolean isFinished();

    /** The page is destroyed. */
    public void onDestroy() {
    }

    /** Lets go of what the delegate holds; a delegate that holds nothing has nothing to do. */
    public void release() {
    }
}
