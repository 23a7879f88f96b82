package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;

/**
 * Runs a uni request ({@link BaseApi}) while the page shows a progress dialog, which goes away
 * once the request has reported. A subclass names the dialog in {@link #getProgressDialogClass()}.
 */
public abstract class ProgressApiRunner {

    private BaseApi<?, ?> api;

    protected Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
        return null;
    }

    public ProgressApiRunner withApi(BaseApi<?, ?> api) {
        this.api = api;
        return this;
    }

    public void execute(final FbActivity activity) {
        if (getProgressDialogClass() != null && activity != null) {
            activity.getDialogManager().showProgress(activity, "");
            api.afterFinish = new Runnable() {
                @Override
                public void run() {
                    activity.getDialogManager().dismissProgress();
                }
            };
        }
        api.call(activity);
    }
}
