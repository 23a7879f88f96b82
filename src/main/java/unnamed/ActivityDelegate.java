package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/**
 * What a page hands part of its work to: it belongs to one page for the page's life.
 */
public abstract class ActivityDelegate {
    protected final FbActivity activity;

    protected ActivityDelegate(FbActivity activity) {
        this.activity = activity;
    }

    public FbActivity getActivity() {
        return activity;
    }
}
