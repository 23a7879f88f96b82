package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/**
 * The check of the app's own newest version, which remembers the page it was started for.
 */
public abstract class ApiTask extends VersionCheckTask {

    private FbActivity activity;

    @Override
    public void call(FbActivity activity) {
        this.activity = activity;
        super.call(activity);
    }

    /** The page the check was started for; null before it starts. */
    public FbActivity getActivity() {
        return activity;
    }
}
