package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/**
 * A mock exam request ({@link BaseApi}) under the hooks the mock exam screens use: onStart when it
 * is sent, onSuccess with the result, onApiException for an error status (true when handled) and
 * onError for any failure left; {@link #execute(FbActivity)} sends it.
 */
public abstract class MkdsTask<R> extends BaseApi<FormParams.Form, R> {

    protected MkdsTask(String url, FormParams.Form form) {
        super(url, form);
    }

    protected MkdsTask(String url, FormParams.Form form, ApiCallback callback) {
        super(url, form, callback);
    }

    public void execute(FbActivity activity) {
        call(activity);
    }

    @Override
    protected void onBeforeExecute() {
        super.onBeforeExecute();
        onStart();
    }

    protected void onStart() {
    }

    @Override
    protected boolean handleErrorCode(ApiException e) {
        return onApiException(e);
    }

    /** An error status; true when the task handled it. None is by default. */
    protected boolean onApiException(ApiException e) {
        return false;
    }

    @Override
    protected void onFailed(ApiError error) {
        super.onFailed(error);
        onError(error);
    }

    protected void onError(ApiError error) {
    }
}
